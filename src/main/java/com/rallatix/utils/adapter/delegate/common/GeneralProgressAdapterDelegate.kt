/*
 * Shows GeneralProgressListItem entries as a loading row. The delegate matches the type, inflates
 * the progress layout into a GeneralProgressViewHolder and forwards the item on bind.
 */
package com.rallatix.utils.adapter.delegate.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rallatix.databinding.ItemGeneralProgressBinding
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.common.viewholders.GeneralProgressViewHolder
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.adapter.model.common.GeneralProgressListItem

class GeneralProgressAdapterDelegate : ItemDelegate {

    override fun isForViewType(item: DisplayableItem) = item is GeneralProgressListItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // A new binding is inflated for each holder created. RecyclerView reuses holders, so bind,
        // not this method, must refresh item data.
        val binding = ItemGeneralProgressBinding.inflate(inflater, parent, false)
        return GeneralProgressViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        item as GeneralProgressListItem
        viewHolder as GeneralProgressViewHolder
        viewHolder.bind(item)
    }
}
