/*
 * Sets a spacer row's height from the item's dimension resource, converting the Float pixel value
 * to Int by truncation; the row has no other content to bind.
 */
package com.rallatix.utils.adapter.delegate.common.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemSpacerBinding
import com.rallatix.utils.adapter.model.common.SpacerItem
import com.rallatix.utils.extensions.requireContext

class SpacerViewHolder(private val binding: ItemSpacerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SpacerItem) {
        binding.apply {
            val context = requireContext()
            root.layoutParams.height =
                context.resources.getDimension(item.height).toInt()
        }
    }
}
