/*
 * Matches GeneralEmptyListItem entries and inflates the empty-list layout into a
 * GeneralEmptyViewHolder. The class declares no bind, so any per-item binding comes from
 * ItemDelegate or from a subclass, which open allows.
 */
package com.rallatix.utils.adapter.delegate.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rallatix.databinding.ItemGeneralEmptyBinding
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.common.viewholders.GeneralEmptyViewHolder
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.adapter.model.common.GeneralEmptyListItem

open class GeneralEmptyAdapterDelegate : ItemDelegate {

    override fun isForViewType(item: DisplayableItem) = item is GeneralEmptyListItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing parent gives the layout its params, while false leaves attaching the view to
        // RecyclerView.
        val binding = ItemGeneralEmptyBinding.inflate(inflater, parent, false)
        return GeneralEmptyViewHolder(binding)
    }
}
