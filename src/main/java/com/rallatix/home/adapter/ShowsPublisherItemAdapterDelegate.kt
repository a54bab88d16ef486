/*
 * Binds two item types, PublisherItem and Show, into the same image-and-label tile. Each tile
 * loads its image with Glide using a shared fallback drawable, shows the name only when it is
 * non-empty, and reports the bound item itself on click. isForViewType accepts exactly these two
 * types, which is what keeps the cast to Show in bind from failing.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemShowPublisherBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Show
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class ShowsPublisherItemAdapterDelegate(val isDeviceTablet: Boolean, val onItemClick: (DisplayableItem) -> Unit) :
    ItemDelegate {

    private val TAG = "ShowsPublisherItemAdapterDelegate"
    inner class PublisherViewHolder(private val binding: ItemShowPublisherBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DisplayableItem) {
            // Any item that is not a PublisherItem is taken to be a Show; only the isForViewType
            // check stops other types from reaching the cast.
            val isPublisher = item is PublisherItem
            val url = if (isPublisher) item.itemImageUrl else (item as Show).imageUrl
            val name = if (isPublisher) item.name else (item as Show).name

            // The placeholder shows while the image loads, and the fallback is used when the URL
            // is null.
            Glide.with(binding.root)
                .load(url)
                .placeholder(R.drawable.fallback_vuit_image)
                .fallback(R.drawable.fallback_vuit_image)
                .into(binding.publisherItemImage)


            // Null and empty names both hide the label; a non-empty name sets VISIBLE again, which
            // a recycled holder needs after it was hidden for an earlier item.
            name?.let {
                if (name.isNotEmpty()) {
                    binding.publisherItemLabel.apply {
                        text = name
                        visibility = android.view.View.VISIBLE
                    }
                } else {
                    binding.publisherItemLabel.visibility = android.view.View.GONE
                }
            } ?: run {
                binding.publisherItemLabel.visibility = android.view.View.GONE
            }

            binding.root.apply {
                setOnClickListener {
                    // The lambda captures the item from this bind, so the click reports whatever
                    // the holder shows now.
                    onItemClick.invoke(item)
                }
            }

        }
    }

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is PublisherItem || item is Show
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemShowPublisherBinding.inflate(inflater, parent, false)
        return PublisherViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PublisherViewHolder).bind(item)
    }
}
