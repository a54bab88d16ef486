/*
 * Shows an error row whose retry button calls the callback given at construction; two bind
 * overloads set the image and the message.
 */
package com.rallatix.utils.adapter.delegate.common.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemGeneralErrorBinding

class GeneralErrorViewHolder(
    private val binding: ItemGeneralErrorBinding,
    private val onRetryClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once per view holder here rather than on every bind.
     */
    init {
        binding.btnRetry.setOnClickListener {
            onRetryClick()
        }
    }

    fun bind(imgResource: Int, errorMessage: String) {
        binding.apply {
            ivErrorImage.isVisible = true
            ivErrorImage.setImageResource(imgResource)
            tvErrorMessage.text = errorMessage
        }
    }

    fun bind(showImage: Boolean, errorMessage: String?) {
        binding.apply {
            ivErrorImage.isVisible = showImage
            // A null message leaves the text the view already shows, possibly from an earlier
            // bind.
            errorMessage?.let { tvErrorMessage.text = it }
        }
    }
}
