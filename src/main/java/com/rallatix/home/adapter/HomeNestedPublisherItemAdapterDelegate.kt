/*
 * Binds PublisherItem entries into the same nested card layout used for shows and episodes. The
 * delegate claims only PublisherItem and inflates the card. Its holder loads the publisher image,
 * fills or hides the name and location, and forwards taps through onItemClick. isFromFavorite is
 * read at each bind to widen cards to the full parent width.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemNestedGroupDefaultBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class HomeNestedPublisherItemAdapterDelegate(
    val isDeviceTablet: Boolean,
    val onItemClick: (item: DisplayableItem) -> Unit
) : ItemDelegate {

    var isFromFavorite = false

    private val TAG = "PublisherItemAdapter"

    override fun isForViewType(item: DisplayableItem): Boolean  = item is PublisherItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemNestedGroupDefaultBinding.inflate(inflater, parent, false)
        return PublisherViewHolder(binding)
    }

    /**
     * The casts rely on the adapter routing only PublisherItem instances to PublisherViewHolder; a
     * mismatch throws ClassCastException.
     */
    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PublisherViewHolder).bind(item as PublisherItem)
    }

    inner class PublisherViewHolder(
        private val binding : ItemNestedGroupDefaultBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PublisherItem) {

            if(isFromFavorite) {
                binding.root.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            // A null image URL shows the fallback drawable, and the placeholder covers the time
            // the load is still in progress.
            Glide.with(binding.root)
                .load(item.itemImageUrl)
                .placeholder(R.drawable.fallback_vuit_image)
                .fallback(R.drawable.fallback_vuit_image)
                .into(binding.publisherItemImage)

            // Each text view is set visible or hidden on every bind because the holder is
            // recycled. A null or empty name or location hides its line.
            if(item.name.isNullOrEmpty().not()) {
                binding.publisherItemLabel.isVisible = true
                binding.publisherItemLabel.text = item.name
            } else {
                binding.publisherItemLabel.isVisible = false
            }

            if(item.displayLocation.isNullOrEmpty().not()) {
                binding.publisherItemLocation.isVisible = true
                binding.publisherItemLocation.text = item.displayLocation.toString()
            } else {
                binding.publisherItemLocation.isVisible = false
            }

            // Replacing the listener on each bind keeps the captured item in step with what the
            // card displays.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }

    }


}
