/*
 * Binds a progress row whose optional caption is shown only when the item carries text.
 */
package com.rallatix.utils.adapter.delegate.common.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemGeneralProgressBinding
import com.rallatix.utils.adapter.model.common.GeneralProgressListItem

class GeneralProgressViewHolder(private val binding: ItemGeneralProgressBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GeneralProgressListItem) {
        binding.apply {
            text.text = item.text
            // With null text the label is hidden, so no empty caption takes up space.
            text.isVisible = item.text != null
        }
    }
}
