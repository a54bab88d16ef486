package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemMarqueeBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import com.rallatix.utils.extensions.getBannerImageUrlForDevice

/**
 * The home screen's marquee carousel. In portrait a banner fills the pager; in landscape it is
 * marquee_land_width wide and as high as the pager (parentHeight, once measured). A tap on the
 * banner or its button reports the marquee through onClick.
 */
class MarqueeAdapterTemp(
    var portrait: Boolean,
    private val isTablet: Boolean,
    private val onClick: (Marquee) -> Unit,
) : ListAdapter<Marquee, MarqueeAdapterTemp.MarqueeViewHolder>(MarqueeDiff) {

    var parentHeight: Float = 0f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarqueeViewHolder {
        return MarqueeViewHolder(ItemMarqueeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MarqueeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MarqueeViewHolder(private val binding: ItemMarqueeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(marquee: Marquee) {
            val params = binding.root.layoutParams
            if (portrait) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                params.width = binding.root.resources.getDimensionPixelSize(R.dimen.marquee_land_width)
                params.height = if (parentHeight > 0) parentHeight.toInt() else ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.root.layoutParams = params
            binding.itemLabel.text = marquee.actionLine
            binding.itemLabel.isVisible = !marquee.actionLine.isNullOrEmpty()
            binding.btnMoreInfo.text = marquee.actionTitle
            binding.btnMoreInfo.isVisible = !marquee.actionTitle.isNullOrEmpty()
            Glide.with(binding.root)
                .load(marquee.getBannerImageUrlForDevice(isTablet))
                .placeholder(R.drawable.fallback_vuit_image)
                .into(binding.marqueeImage)
            binding.root.setOnClickListener { onClick(marquee) }
            binding.btnMoreInfo.setOnClickListener { onClick(marquee) }
        }
    }

    private object MarqueeDiff : DiffUtil.ItemCallback<Marquee>() {
        override fun areItemsTheSame(oldItem: Marquee, newItem: Marquee) = oldItem.marqueeId == newItem.marqueeId

        override fun areContentsTheSame(oldItem: Marquee, newItem: Marquee) = oldItem.toString() == newItem.toString()
    }
}
