/*
 * Binds a header row: the text comes from the item, and isSeparated chooses between a theme
 * divider-colour background and no background.
 */
package com.rallatix.utils.adapter.delegate.common.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.rallatix.databinding.ItemGeneralHeaderBinding
import com.rallatix.utils.adapter.model.common.GeneralHeaderItem
import com.rallatix.utils.extensions.getColorFromTheme

class GeneralHeaderViewHolder(
    private val binding: ItemGeneralHeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GeneralHeaderItem) {
        binding.apply {
            if (item.isSeparated) {
                root.setBackgroundColor(getColorFromTheme(R.attr.dividerColor))
            } else {
                // Clearing matters because a recycled view may keep the colour set for an earlier
                // separated header.
                root.background = null
            }
            header.text = item.text
        }
    }
}
