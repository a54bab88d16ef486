/*
 * Gives each delegate an integer view type equal to its index in the list and stores them in a
 * SparseArray. getItemViewType picks the first delegate, in ascending type order, that claims the
 * item. Later calls find the delegate by the holder's itemViewType, so creating, binding and
 * recycling all reach the same delegate.
 */
package com.rallatix.utils.adapter.delegate

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.utils.adapter.model.DisplayableItem

class ItemDelegatesManager(
    private val delegatesList: List<ItemDelegate>,
) {

    private val delegates: SparseArray<ItemDelegate> = SparseArray()

    init {
        // Each delegate's view type is its index in the list
        delegatesList.forEachIndexed { index, delegate ->
            delegates.put(index, delegate)
        }
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = getDelegateByViewType(viewType)
        val inflater = LayoutInflater.from(parent.context)
        return delegate.createViewHolder(inflater, parent)
    }

    /**
     * The delegate that created the holder binds the item.
     */
    fun onBindViewHolder(item: DisplayableItem, holder: RecyclerView.ViewHolder) {
        getDelegateByViewType(holder.itemViewType).bind(item, holder)
    }

    fun onBindViewHolder(item: DisplayableItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        getDelegateByViewType(holder.itemViewType).bind(item, holder, payloads)
    }

    fun getItemViewType(item: DisplayableItem): Int {
        // Keys run from 0 to n-1 in ascending order, so the earliest delegate in the list wins. If
        // no delegate claims the item, a NullPointerException naming the item is thrown.
        for (i in 0 until delegates.size()) {
            val viewType = delegates.keyAt(i)
            val delegate = delegates[viewType]
            if (delegate.isForViewType(item)) {
                return viewType
            }
        }
        throw NullPointerException("Delegate for item: $item was not found; delegates: $delegates")
    }

    private fun getDelegateByViewType(viewType: Int): ItemDelegate {
        return delegates[viewType]
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        getDelegateByViewType(holder.itemViewType).unbind(holder)
    }

    /**
     * Returns the list in construction order, the same order getItemDelegate searches.
     */
    fun getAllDelegates(): List<ItemDelegate> = delegatesList
}
