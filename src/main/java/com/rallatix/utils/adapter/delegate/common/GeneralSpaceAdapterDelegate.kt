/*
 * Handles SpacerItem entries by inflating the spacer layout into a SpacerViewHolder and forwarding
 * each item to it on bind. It uses the same type checks as the other common delegates.
 */
package com.rallatix.utils.adapter.delegate.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rallatix.databinding.ItemSpacerBinding
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.common.viewholders.SpacerViewHolder
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.adapter.model.common.SpacerItem

class GeneralSpaceAdapterDelegate : ItemDelegate {

    override fun isForViewType(item: DisplayableItem) = item is SpacerItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            SpacerViewHolder(ItemSpacerBinding.inflate(inflater, parent, false))

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        // A non-SpacerItem or a foreign holder makes these casts throw, so isForViewType must have
        // matched first.
        item as SpacerItem
        viewHolder as SpacerViewHolder
        viewHolder.bind(item)
    }
}
