/*
 * Shows GeneralErrorListItem entries as an error row with a retry action. The callback goes into
 * each holder when it is created, while the image flag and the item's message are applied on every
 * bind.
 */
package com.rallatix.utils.adapter.delegate.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rallatix.databinding.ItemGeneralErrorBinding
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.common.viewholders.GeneralErrorViewHolder
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.adapter.model.common.GeneralErrorListItem

/**
 * showErrorImage defaults to true and is shared by all rows this delegate binds, so it cannot vary
 * per item.
 */
class GeneralErrorAdapterDelegate(
        private val onRetryClicked: () -> Unit,
        private val showErrorImage: Boolean = true
) : ItemDelegate {

    override fun isForViewType(item: DisplayableItem) = item is GeneralErrorListItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemGeneralErrorBinding.inflate(inflater, parent, false)
        return GeneralErrorViewHolder(binding, onRetryClicked)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        item as GeneralErrorListItem
        viewHolder as GeneralErrorViewHolder
        viewHolder.bind(showErrorImage, item.message)
    }
}
