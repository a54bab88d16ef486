/*
 * Renders ChannelItem entries as clickable image cards inside a delegate-based RecyclerView
 * adapter. The adapter asks isForViewType whether to use this delegate, calls createViewHolder to
 * build a card, then calls bind, which passes the item to the holder to load the image and wire
 * the click callback.
 */
package com.rallatix.settings.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ChannelImageViewBinding
import com.rallatix.domain.model.ChannelItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class LocalChannelItemAdapterDelegate (
    val isDeviceTablet: Boolean,
    val onItemClick: (DisplayableItem) -> Unit
) : ItemDelegate {

    val TAG = "LocalChannelItemAdapterDelegate"

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is ChannelItem
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Passing false leaves attaching the card to RecyclerView.
        val binding = ChannelImageViewBinding.inflate(inflater, parent, false)
        return ChannelCardViewHolder(binding)
    }

    /**
     * Both casts assume the adapter pairs this delegate only with ChannelItem and its own holders,
     * otherwise ClassCastException.
     */
    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as ChannelCardViewHolder).bind(item as ChannelItem)
    }

    /**
     * Declared inner so the holder can reach the delegate's TAG and onItemClick.
     */
    inner class ChannelCardViewHolder(
        private val binding: ChannelImageViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ChannelItem) {
            Log.e(TAG, "onBindViewHolder: $data")

            val imageView = binding.channelImageView

            Log.e(TAG, "image loading with : ${data.channelImage}")

            // Glide shows the placeholder while loading and the fallback when channelImage is
            // null.
            Glide.with(binding.root)
                .load(data.channelImage)
                .placeholder(R.drawable.channel_logo_placeholder) // Your placeholder
                .fallback(R.drawable.channel_logo_placeholder) // Fallback image
                .into(imageView)

            // The listener is reset on each bind, so a recycled card reports its current item.
            binding.root.setOnClickListener {
                onItemClick(data)
            }

        }

    }

}
