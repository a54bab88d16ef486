/*
 * Renders a non-marquee home content group as a labeled row holding a nested horizontal list. Each
 * view holder builds its nested list once, in init, with a layout manager, an item decoration and
 * an adapter of four item delegates. bind then only sets the label and submits the group's payload
 * to that adapter. The tablet flag and the click callback given to this delegate pass straight
 * through to the nested delegates.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemGroupBinding
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.utils.GroupLayoutManager
import com.rallatix.utils.HorizontalItemDecoration
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.extensions.dpToPx

class HomeAdapterDelegate(
    val isDeviceTablet: Boolean,
    val onItemClick: (DisplayableItem) -> Unit
) :
    ItemDelegate {
    companion object {
        const val TAG = "HomeAdapterDelegate"
    }

    override fun bind(item: DisplayableItem, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        super.bind(item, holder, payload)
    }

    override fun unbind(holder: RecyclerView.ViewHolder) {
        super.unbind(holder)
    }

    override fun isForViewType(item: DisplayableItem): Boolean {
        // Marquee groups are excluded here and left to other delegates.
        return item is HomeContentGroup && !item.isMarquee
    }

    override fun createViewHolder(
        inflate: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemGroupBinding.inflate(inflate, parent, false)
        return HomeViewHolder(binding)
    }

    override fun bind(
        item: DisplayableItem,
        holder: RecyclerView.ViewHolder
    ) {
        item as HomeContentGroup
        val viewHolder = holder as HomeViewHolder
        viewHolder.bind(item)
    }

    inner class HomeViewHolder(val binding: ItemGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Setup runs once per holder, so the nested list's layout manager, spacing and adapter are
         * reused for every group later bound to it.
         */
        init {
            /**
             * init component
             */
            binding.nestedGroupList.layoutManager =
                GroupLayoutManager.createNestedLayoutManager(binding.root.context)
            binding.nestedGroupList.addItemDecoration(
                HorizontalItemDecoration(
                    binding.root.context.dpToPx(8),
                    0,
                    binding.root.context.dpToPx(
                        0
                    )
                )
            )
            // All four nested delegates share this delegate's tablet flag and click callback, so
            // clicks on nested items reach the outer onItemClick.
            binding.nestedGroupList.adapter = GeneralDelegatesAdapter(
                { },
                *arrayOf(
                    HomeNestedItemAdapterDelegate(
                        false, isDeviceTablet,
                        onItemClick
                    ),
                    NestedEventItemAdapterDelegate(false, isDeviceTablet, onItemClick),
                    HomeNestedPublisherItemAdapterDelegate(isDeviceTablet, onItemClick),
                    HomeNestedChannelItemAdapterDelegate(isDeviceTablet, onItemClick)
                )
            )
        }

        /**
         * The payload is cast unchecked to a list of DisplayableItem and submitted to the nested
         * adapter created in init.
         */
        fun bind(item: HomeContentGroup) {
            binding.nestedGroupLabel.text = item.name
            (binding.nestedGroupList.adapter as GeneralDelegatesAdapter).submitList(item.payLoad as List<DisplayableItem>)
        }
    }
}
