/*
 * Binds SideMenuItem entries into rows with an icon and a title, loading the icon through Glide.
 * Each row's click passes its item to onMenuClick, and isForViewType limits this delegate to
 * SideMenuItem.
 */
package com.rallatix.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rallatix.databinding.ItemSideMenuBinding
import com.rallatix.home.model.SideMenuItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class SideMenuAdapterDelegate(
    val onMenuClick: (sideMenuItem: SideMenuItem) -> Unit
) : ItemDelegate {

    companion object {
        const val TAG = "SideMenuAdapterDel"
    }

    inner class SideMenuViewHolder(
        private val binding: ItemSideMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SideMenuItem) {
            Log.e(TAG, "bind-->: $item")

            // The request is scoped to the icon view and loads into that same view, so a recycled
            // row gets the new item's icon.
            Glide.with(binding.icon)
                .load(item.icon)
                .into(binding.icon)

            binding.title.text = item.title
            // Replaced on every bind, so a recycled row reports its current item rather than an
            // earlier one.
            binding.root.setOnClickListener {
                onMenuClick(item)
            }
        }
    }

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is SideMenuItem
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemSideMenuBinding.inflate(inflater, parent, false)
        return SideMenuViewHolder(binding)
    }

    /**
     * The casts rely on the adapter routing here only items that passed isForViewType and holders
     * made by createViewHolder.
     */
    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        super.bind(item, viewHolder)
        (item as SideMenuItem).let {
            (viewHolder as SideMenuViewHolder).bind(item)
        }
    }
}
