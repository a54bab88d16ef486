/*
 * Binds each EventItem as a card in a nested row. The card shows the item's image with rounded
 * corners, a date label only when a formatted date exists, and a live marker when the item is
 * online. The channel overlay depends only on the constructor's publisher flag, so it is the same
 * for every card from one delegate. Clicks pass the bound item to the supplied onItemClick
 * callback. The delegate claims any EventItem, and each bind sets every view state it touches, so
 * recycled cards keep nothing from the previous item.
 */
package com.rallatix.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.rallatix.R
import com.rallatix.databinding.ItemNestedGroupLiveEventBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.formattedDate
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.isOnline
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class NestedEventItemAdapterDelegate(val isFromPublisher: Boolean, val isDeviceTablet: Boolean, val onItemClick: (DisplayableItem) -> Unit) : ItemDelegate {
    /**
     * Tag for the log line written on every bind.
     */
    private val TAG = "HomeNestedItemAdapter"

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemNestedGroupLiveEventBinding.inflate(inflater, parent, false)
        return EventItemViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as EventItemViewHolder).bind(item as EventItem)
    }

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is EventItem
    }

    inner class EventItemViewHolder(private val binding: ItemNestedGroupLiveEventBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EventItem) {
            Log.e(TAG, "onBindViewHolder: item -->" + item)
            binding.cardViewChannelOverlay.visibility = if (isFromPublisher) View.VISIBLE else View.GONE

            // The corner radius is the margin_half dimension in pixels; the fallback image is
            // shown when the URL is null, the placeholder while loading.
            Glide.with(binding.root)
                .load(item.imageUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(binding.root.resources.getDimension(R.dimen.margin_half).toInt())))
                .placeholder(R.drawable.fallback_vuit_image)
                .fallback(R.drawable.fallback_vuit_image)
                .into(binding.liveEventLogo)

            // An empty formatted date hides the label instead of leaving a blank view that takes
            // up space.
            if (item.formattedDate.isNotEmpty()) {
                binding.liveEventLabel.text = item.formattedDate
                binding.liveEventLabel.visibility = View.VISIBLE
            } else {
                binding.liveEventLabel.visibility = View.GONE
            }
            // Both branches set visibility, because a recycled card could still show the live
            // marker from its previous item.
            if (item.isOnline) {
                binding.liveAlert.visibility = View.VISIBLE
            } else {
                binding.liveAlert.visibility = View.GONE
            }
            // The listener is replaced on each bind, so a click always reports the item currently
            // shown.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
