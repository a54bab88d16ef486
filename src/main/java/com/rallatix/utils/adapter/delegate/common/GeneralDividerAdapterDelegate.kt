/*
 * Lets a delegate-based list adapter show DividerItem entries. isForViewType claims them,
 * createViewHolder inflates the divider layout into a DividerViewHolder, and bind hands the item
 * to that holder.
 */
package com.rallatix.utils.adapter.delegate.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rallatix.databinding.ItemDividerBinding
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.common.viewholders.DividerViewHolder
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.adapter.model.common.DividerItem

class GeneralDividerAdapterDelegate : ItemDelegate {

    override fun isForViewType(item: DisplayableItem) = item is DividerItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemDividerBinding.inflate(inflater, parent, false)
        return DividerViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        // Both casts throw ClassCastException on a mismatch, so bind expects an item this delegate
        // accepted and a holder it created.
        item as DividerItem
        viewHolder as DividerViewHolder
        viewHolder.bind(item)
    }
}
