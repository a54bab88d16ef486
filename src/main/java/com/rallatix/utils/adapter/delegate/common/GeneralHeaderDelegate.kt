/*
 * Pairs GeneralHeaderItem entries with GeneralHeaderViewHolder. isForViewType selects them,
 * createViewHolder inflates the header layout, and bind passes the item through for the holder to
 * display.
 */
package com.rallatix.utils.adapter.delegate.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rallatix.databinding.ItemGeneralHeaderBinding
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.common.viewholders.GeneralHeaderViewHolder
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.adapter.model.common.GeneralHeaderItem

class GeneralHeaderDelegate : ItemDelegate {

    override fun isForViewType(item: DisplayableItem) = item is GeneralHeaderItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemGeneralHeaderBinding.inflate(inflater, parent, false)
        return GeneralHeaderViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        // These casts smart-cast both values for the call below. A mismatched pair throws
        // ClassCastException, so bind relies on the adapter pairing the item with a holder this
        // delegate created.
        item as GeneralHeaderItem
        viewHolder as GeneralHeaderViewHolder
        viewHolder.bind(item)
    }
}
