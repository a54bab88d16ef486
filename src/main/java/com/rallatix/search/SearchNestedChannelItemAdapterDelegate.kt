/*
 * Turns a ChannelItem from a mixed search list into one row of the nested search layout.
 * isForViewType claims the item, createViewHolder inflates the row, and bind fills in the image,
 * name and location and attaches the click handler. bind casts both the holder and the item, so it
 * must only be called with items this delegate accepted; any other type throws ClassCastException.
 */
package com.rallatix.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemNestedGroupSearchBinding
import com.rallatix.domain.model.ChannelItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

/**
 * A [ItemDelegate] that maps [ChannelItem]s to views.
 *
 * The view contains an image, label, and location of the [ChannelItem].
 */
class SearchNestedChannelItemAdapterDelegate(
    val isDeviceTablet: Boolean,
    val resultClickHandler: (item: Any) -> Unit
) : ItemDelegate {

    private val TAG = "ChannelItemAdapter"

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is ChannelItem
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; passing parent
        // still gives the row its layout params.
        val binding = ItemNestedGroupSearchBinding.inflate(
            inflater,
            parent,
            false
        )
        return ChannelViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as ChannelViewHolder).bind(item as ChannelItem)
    }

    inner class ChannelViewHolder(private val binding: ItemNestedGroupSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChannelItem) {
            // Glide shows the placeholder while the image loads, and shows the fallback without
            // loading when imageUrl is null. The request is tied to the row view's lifecycle.
            Glide.with(binding.root)
                .load(item.imageUrl)
                .placeholder(R.drawable.fallback_vuit_image)
                .fallback(R.drawable.fallback_vuit_image)
                .into(binding.publisherItemImage)

            // Both branches set visibility because holders are recycled. A row that once showed a
            // name must be hidden again when the next item's name is null or empty.
            if (!item.name.isNullOrEmpty()){
                binding.publisherItemLabel.visibility = View.VISIBLE
                binding.publisherItemLabel.text = item.name
            } else{
                binding.publisherItemLabel.visibility = View.GONE
            }

            if(!item.displayLocation.isNullOrEmpty()){
                binding.publisherItemLocation.visibility = View.VISIBLE
                binding.publisherItemLocation.text = item.displayLocation.toString()
            } else{
                binding.publisherItemLocation.visibility = View.GONE
            }

            // Each bind replaces the previous listener, so a recycled row reports the item it
            // shows now, not an earlier one.
            binding.root.setOnClickListener {
                resultClickHandler.invoke(item)
            }
        }
    }
}
