/*
 * Holds the empty-list row's view; it has no bind method, so nothing changes per item.
 */
package com.rallatix.utils.adapter.delegate.common.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemGeneralEmptyBinding

class GeneralEmptyViewHolder(
    binding: ItemGeneralEmptyBinding,
) : RecyclerView.ViewHolder(binding.root)
