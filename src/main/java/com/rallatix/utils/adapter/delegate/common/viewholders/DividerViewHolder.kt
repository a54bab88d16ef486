/*
 * Sizes a divider row from a DividerItem: the row height comes from a dimension resource, while
 * the inner line's thickness is used directly as pixels.
 */
package com.rallatix.utils.adapter.delegate.common.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemDividerBinding
import com.rallatix.utils.adapter.model.common.DividerItem
import com.rallatix.utils.extensions.requireContext

class DividerViewHolder(
    private val binding: ItemDividerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DividerItem) {
        binding.apply {
            val context = requireContext()

            // getDimension returns pixels as a Float and toInt truncates, so 8.75 becomes 8.
            root.layoutParams.height =
                context.resources.getDimension(item.height).toInt()

            dividerView.layoutParams.height = item.strokeSizePx
        }
    }
}
