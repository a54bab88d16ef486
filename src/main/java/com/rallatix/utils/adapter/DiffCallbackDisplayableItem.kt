package com.rallatix.utils.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.rallatix.utils.adapter.model.DisplayableItem

/**
 * Compares items through [DisplayableItem.isSameAs], their equality and their change payload.
 */
object DiffCallbackDisplayableItem : DiffUtil.ItemCallback<DisplayableItem>() {

    override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean =
        oldItem.isSameAs(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: DisplayableItem, newItem: DisplayableItem): Any? =
        oldItem.getChangePayload(newItem)
}
