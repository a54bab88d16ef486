/*
 * Binds ChannelItem entries into channel card rows for a delegate-driven RecyclerView adapter.
 * isForViewType claims the item, createViewHolder inflates the card layout, and bind forwards to
 * ChannelCardViewHolder. The holder fills the logo, title, location and up to two schedule rows,
 * then wires the click callback. Holders are recycled, so every optional view is explicitly shown
 * or hidden on each bind to avoid showing state left over from an earlier item.
 */
package com.rallatix.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.databinding.ItemChannelTradingLayoutBinding
import com.rallatix.domain.model.ChannelItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class HomeNestedChannelItemAdapterDelegate(
    val isDeviceTablet: Boolean,
    val onItemClick: (item: DisplayableItem) -> Unit
) : ItemDelegate {

    /**
     * Produces clock-time text with hours, minutes and an AM/PM marker in the device's default
     * locale. It is one instance shared by every holder this delegate creates.
     */
    var dateFormat: DateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    val TAG = "ChannelItemAdapter"

    override fun isForViewType(item: DisplayableItem): Boolean  = item is ChannelItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemChannelTradingLayoutBinding.inflate(inflater, parent, false)
        return ChannelCardViewHolder(binding)
    }

    /**
     * Both casts assume the adapter passes only items accepted by isForViewType and holders built
     * by createViewHolder. Any other pairing throws ClassCastException.
     */
    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as ChannelCardViewHolder).bind(item as ChannelItem)
    }

    inner class ChannelCardViewHolder(
        private val binding: ItemChannelTradingLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ChannelItem) {
            Log.e(TAG, "onBindViewHolder: $data")

            val imageUrl = data.posterImageUrl
            Log.e(TAG,"image loading with : $imageUrl")
            // Glide ties the request to the row's view and replaces any earlier request on the
            // same ImageView, so a recycled row does not finish loading the previous channel's
            // logo.
            Glide.with(binding.root)
                .load(imageUrl)
                .into(binding.cardViewChannelLogo)

            if(data.name.isNotEmpty()) {
                binding.cardViewChannelTitle.isVisible = true
                binding.cardViewChannelTitle.text = data.name
            } else {
                binding.cardViewChannelTitle.isVisible = false
            }

            if(data.displayLocation.isNullOrEmpty().not()) {
                binding.txtChannelLocation.isVisible = true
                binding.txtChannelLocation.text = data.displayLocation.toString()
            } else {
                binding.txtChannelLocation.isVisible = false
            }

            // Both schedule rows are hidden first and shown only when the schedule exists and has
            // at least one item. A null schedule or empty list leaves them hidden.
            binding.cardViewScheduleDes1.isVisible = false
            binding.cardViewScheduleTime1.isVisible = false
            binding.cardViewScheduleDes2.isVisible = false
            binding.cardViewScheduleTime2.isVisible = false
            if(data.schedule?.items.isNullOrEmpty().not()) {
                // Row 1 shows the next live item's name and row 2 the current item's name and
                // start time. Either row stays hidden when its item is null, even if the schedule
                // list itself is non-empty.
                data.schedule?.nextLiveScheduleItem?.let {
                    binding.cardViewScheduleDes1.isVisible = true
                    binding.cardViewScheduleTime1.isVisible = true
                    binding.cardViewScheduleDes1.text = it.name
                }

                data.schedule?.currentScheduleItem?.let {
                    // The start time is multiplied by 1000 because DateFormat.format treats a
                    // Number as milliseconds since the epoch; for example, a startTime of 90
                    // becomes 90000 before formatting.
                    binding.cardViewScheduleDes2.isVisible = true
                    binding.cardViewScheduleTime2.isVisible = true
                    binding.cardViewScheduleDes2.text = it.name
                    // startTime is in seconds
                    binding.cardViewScheduleTime2.text = dateFormat.format(it.startTime * 1000)
                }
            }

            // The listener is replaced on every bind and captures this data, so a recycled holder
            // always reports the item it currently shows.
            binding.root.setOnClickListener {
                onItemClick(data)
            }
        }
    }

}
