/*
 * Binds four content types, Show, Episode, PubClip and PubVod, into one shared card layout for a
 * delegate-driven RecyclerView adapter. NestedItemViewHolder first resets the label and subtitle
 * to visible. A type switch then loads the image and fills or hides each text field for the
 * concrete type. isFromPublisher toggles a channel overlay, and isFromFavorite, read at each bind,
 * stretches cards to full width. The supplied onItemClick receives the bound item when the card is
 * tapped.
 */
package com.rallatix.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemNestedGroupDefaultBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Show
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.getItemImageUrl
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.readableAirDate
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class HomeNestedItemAdapterDelegate(
    val isFromPublisher: Boolean,
    val isDeviceTablet: Boolean,
    val onItemClick: (item: DisplayableItem) -> Unit
) : ItemDelegate {
    private val TAG = "HomeNestedItemAdapter"

    /**
     * Mutable and read during each bind, so changing it affects rows bound afterwards, not rows
     * already on screen.
     */
    var isFromFavorite = false

    /**
     * These four types are claimed here, and the when block in bind handles the same four, one
     * branch each.
     */
    override fun isForViewType(item: DisplayableItem) =
        item is Show || item is Episode || item is PubClip || item is PubVod

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemNestedGroupDefaultBinding.inflate(inflater, parent, false)
        return NestedItemViewHolder(binding)
    }

    /**
     * Unlike the other delegates, the item is passed on uncast; only the holder cast remains, and
     * it requires a holder built by createViewHolder.
     */
    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as NestedItemViewHolder).bind(item)
    }

    inner class NestedItemViewHolder(
        private val binding: ItemNestedGroupDefaultBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DisplayableItem) {
            Log.e(TAG, "onBindViewHolder: item -->$item")
            if (isFromFavorite) {
                // Stretches the card to the parent's width when the favorites flag is set at bind
                // time.
                binding.root.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            binding.cardViewChannelOverlay.isVisible = isFromPublisher
            // Both text views are reset to visible before the type switch because a recycled
            // holder may have had them hidden by an earlier item. Each branch then hides only the
            // fields its own item lacks.
            binding.publisherItemLabel.isVisible = true
            binding.publisherItemLocation.isVisible = true

            when (item) {
                is Episode -> {
                    // The placeholder drawable shows while the image loads and the fallback
                    // drawable shows when the URL is null, so a missing URL still yields an image.
                    Glide.with(binding.root)
                        .load(item.imageUrl)
                        .placeholder(R.drawable.fallback_vuit_image)
                        .fallback(R.drawable.fallback_vuit_image)
                        .into(binding.publisherItemImage)

                    if (item.contentTitle.isNullOrEmpty().not()) {
                        binding.publisherItemLabel.text = item.contentTitle
                    } else {
                        binding.publisherItemLabel.isVisible = false
                    }

                    // Episodes use their runtime text as the subtitle; an empty string hides that
                    // line.
                    if (item.friendlyRuntime.isNotEmpty()) {
                        binding.publisherItemLocation.text = item.friendlyRuntime
                    } else {
                        binding.publisherItemLocation.isVisible = false
                    }
                }

                is Show -> {
                    Glide.with(binding.root)
                        .load(item.imageUrl)
                        .placeholder(R.drawable.fallback_vuit_image)
                        .fallback(R.drawable.fallback_vuit_image)
                        .into(binding.publisherItemImage)


                    if (item.name.isNullOrEmpty().not()) {
                        binding.publisherItemLabel.text = item.name
                    } else {
                        binding.publisherItemLabel.isVisible = false
                    }

                    // Shows have no subtitle, so the second line is always hidden for them.
                    binding.publisherItemLocation.isVisible = false
                }

                is PubClip -> {
                    Glide.with(binding.root)
                        .load(item.previewImageUrl)
                        .placeholder(R.drawable.fallback_vuit_image)
                        .fallback(R.drawable.fallback_vuit_image)
                        .into(binding.publisherItemImage)

                    Log.e(TAG, "onBindViewHolder: items[position]-->$item")
                    if (item.name.isNotEmpty()) {
                        binding.publisherItemLabel.text = item.name
                    } else {
                        binding.publisherItemLabel.isVisible = false
                    }

                    // Clips and VODs both use their air date as the subtitle. PubClip exposes it
                    // as a property, while PubVod gets it from the imported readableAirDate
                    // extension, which is called twice.
                    if (item.readableAirDate.isNotEmpty()) {
                        binding.publisherItemLocation.text = item.readableAirDate
                    } else {
                        binding.publisherItemLocation.isVisible = false
                    }
                }

                is PubVod -> {
                    // The image URL comes from the imported getItemImageUrl extension rather than
                    // a field on the item.
                    Glide.with(binding.root)
                        .load(item.getItemImageUrl())
                        .placeholder(R.drawable.fallback_vuit_image)
                        .fallback(R.drawable.fallback_vuit_image)
                        .into(binding.publisherItemImage)

                    Log.e(TAG, "onBindViewHolder: items[position]-->$item")
                    if (item.name.isNotEmpty()) {
                        binding.publisherItemLabel.text = item.name
                    } else {
                        binding.publisherItemLabel.isVisible = false
                    }

                    if (item.readableAirDate().isNotEmpty()) {
                        binding.publisherItemLocation.text = item.readableAirDate()
                    } else {
                        binding.publisherItemLocation.isVisible = false
                    }
                }
            }

            // The listener is reattached on each bind with the current item captured, so a tap on
            // a recycled card reports the item now shown.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

}
