/*
 * A RecyclerView ListAdapter that passes each callback to a delegate chosen per item.
 * getItemViewType asks the manager which delegate claims the item, and onCreateViewHolder builds
 * the holder with that view type's delegate. Bind and recycle calls reach the same delegate
 * through the holder's view type. Diffing uses DiffCallbackDisplayableItem.
 */
package com.rallatix.utils.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.ItemDelegatesManager
import com.rallatix.utils.adapter.model.DisplayableItem

open class DelegatesAdapter(
    vararg itemDelegates: ItemDelegate,
) : ListAdapter<DisplayableItem, RecyclerView.ViewHolder>(
    DiffCallbackDisplayableItem,
) {
    private val itemDelegatesManager = ItemDelegatesManager(itemDelegates.toList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return itemDelegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        itemDelegatesManager.onBindViewHolder(getItem(position), holder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means a full rebind, so the plain bind runs; otherwise only the
        // partial bind gets the payloads.
        if (payloads.isEmpty()) {
            itemDelegatesManager.onBindViewHolder(getItem(position), holder)
        } else {
            itemDelegatesManager.onBindViewHolder(getItem(position), holder, payloads)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        itemDelegatesManager.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        return itemDelegatesManager.getItemViewType(getItem(position))
    }

    /**
     * Returns the first delegate of type R in registration order, or null if there is none.
     */
    inline fun <reified R> getItemDelegate(): R? {
        return getItemDelegates().filterIsInstance<R>().firstOrNull()
    }

    fun getItemDelegates(): List<ItemDelegate> {
        return itemDelegatesManager.getAllDelegates()
    }
}
