/*
 * Turns an EventItem from a mixed search list into a row of the same nested search layout used for
 * channels, with an image and title but never a location. isForViewType claims EventItem
 * instances, createViewHolder inflates the row, and bind casts the holder and the item. Callers
 * must therefore only pass items this delegate accepted.
 */
package com.rallatix.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemNestedGroupSearchBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

/**
 * A [ItemDelegate] that maps [EventItem]s to views.
 *
 * The view contains an image and label of the [EventItem]; the location is hidden.
 */
class SearchNestedEventsItemAdapterDelegate(
    val isDeviceTablet: Boolean,
    val resultClickHandler: (item: Any) -> Unit
) : ItemDelegate {

    private val TAG = "ChannelItemAdapter"

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is EventItem
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return EventViewHolder(
            ItemNestedGroupSearchBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as EventViewHolder).bind(item as EventItem)
    }

    inner class EventViewHolder(private val binding: ItemNestedGroupSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EventItem) {
            // If imageUrl is null, Glide shows the fallback drawable instead of starting a load;
            // while a load runs, the placeholder is shown.
            Glide.with(binding.root)
                .load(item.imageUrl)
                .placeholder(R.drawable.fallback_vuit_image)
                .fallback(R.drawable.fallback_vuit_image)
                .into(binding.publisherItemImage)

            // The title appears only when it is non-null and non-empty. The GONE branch clears a
            // title left over from the item a recycled row showed before.
            if (!item.title.isNullOrEmpty()){
                binding.publisherItemLabel.visibility = View.VISIBLE
                binding.publisherItemLabel.text = item.title
            } else{
                binding.publisherItemLabel.visibility = View.GONE
            }

            // The shared layout has a location field, but events show none, so it is hidden on
            // every bind whatever the layout's default state.
            binding.publisherItemLocation.visibility = View.GONE

            // Each bind replaces the listener, so clicks always report the event the row currently
            // shows.
            binding.root.setOnClickListener {
                resultClickHandler.invoke(item)
            }
        }
    }
}
