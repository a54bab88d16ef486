/*
 * The contract for one row kind: isForViewType claims items and createViewHolder builds the
 * holder, while the bind, payload bind and unbind hooks do nothing by default.
 */
package com.rallatix.utils.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.utils.adapter.model.DisplayableItem

interface ItemDelegate {
    fun isForViewType(item: DisplayableItem): Boolean
    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {}
    fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {}
    fun unbind(viewHolder: RecyclerView.ViewHolder): Unit {}
}
