/*
 * Draws each Marquee in the nested carousel as a single image loaded with Glide. The constructor's
 * tablet flag picks which banner URL the extension returns, so phones and tablets can show
 * different artwork for the same item. The delegate claims any Marquee, which is the only item
 * type the marquee carousel submits.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemMarqueeBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.extensions.getBannerImageUrlForDevice

class MarqueeImageAdapterDelegate(val isDeviceTablet: Boolean) : ItemDelegate {
    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is Marquee
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMarqueeBinding.inflate(inflater, parent, false)
        return MarqueeImageViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        val marqueeitem = item as Marquee
        (viewHolder as MarqueeImageViewHolder).bind(marqueeitem)
    }

    inner class MarqueeImageViewHolder(private val binding: ItemMarqueeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(marquee: Marquee) {
            // The URL choice depends only on the device flag passed in by MarqueeAdapterDelegate.
            val url = marquee.getBannerImageUrlForDevice(isDeviceTablet)
            // Glide.with(view) ties the request to that view's lifecycle, and loading into the
            // same ImageView again cancels the earlier request when the holder is reused; the
            // placeholder shows until the image arrives.
            Glide.with(binding.root)
                .load(url)
                .placeholder(R.drawable.fallback_vuit_image)
                .into(binding.marqueeImage)
        }
    }
}
