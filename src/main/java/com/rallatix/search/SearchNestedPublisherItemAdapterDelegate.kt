/*
 * Turns a PublisherItem from a mixed search list into a row of the nested search layout, showing
 * an image, name and location. isForViewType claims PublisherItem instances, createViewHolder
 * inflates the row, and bind casts the holder and the item before filling the views. Because of
 * these casts, bind must only receive items this delegate accepted, or a ClassCastException
 * follows.
 */
package com.rallatix.search

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemNestedGroupSearchBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

/**
 * A [ItemDelegate] that maps [PublisherItem]s to views.
 *
 * The view contains an image, label, and location of the [PublisherItem].
 */
class SearchNestedPublisherItemAdapterDelegate(
    val isDeviceTablet: Boolean,
    val resultClickHandler: (item: Any) -> Unit
) : ItemDelegate {

    private val TAG = "PublisherItemAdapter"

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is PublisherItem
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return PublisherViewHolder(
            ItemNestedGroupSearchBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PublisherViewHolder).bind(item as PublisherItem)
    }

    inner class PublisherViewHolder(private val binding: ItemNestedGroupSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PublisherItem) {
            // Writes the image URL at error level under TAG on every bind, including when the URL
            // is null.
            Log.e(TAG, "bind: item image url -> ${item.itemImageUrl}", )
            // Publishers keep their image in itemImageUrl rather than imageUrl. When it is null,
            // the fallback drawable shows with no network load.
            Glide.with(binding.root)
                .load(item.itemImageUrl)
                .placeholder(R.drawable.fallback_vuit_image)
                .fallback(R.drawable.fallback_vuit_image)
                .into(binding.publisherItemImage)

            // Both branches set visibility so a recycled row never keeps an earlier publisher's
            // name when this one's name is null or empty.
            if (!item.name.isNullOrEmpty()){
                binding.publisherItemLabel.visibility = View.VISIBLE
                binding.publisherItemLabel.text = item.name
            } else{
                binding.publisherItemLabel.visibility = View.GONE
            }

            // The location gets the same show-or-hide handling. For example, a null
            // displayLocation hides the field, while a non-empty value is shown as text.
            if(!item.displayLocation.isNullOrEmpty()){
                binding.publisherItemLocation.visibility = View.VISIBLE
                binding.publisherItemLocation.text = item.displayLocation.toString()
            } else{
                binding.publisherItemLocation.visibility = View.GONE
            }

            // Each bind replaces the listener, so the handler receives the publisher now bound
            // rather than one from an earlier use of this row.
            binding.root.setOnClickListener {
                resultClickHandler.invoke(item)
            }
        }
    }
}
