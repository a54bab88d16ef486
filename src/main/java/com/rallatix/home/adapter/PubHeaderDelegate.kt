/*
 * Renders a row of selectable header chips for a delegate-based RecyclerView adapter. All holders
 * share one selectedPosition, so exactly the chip whose adapter position matches it is drawn
 * selected. Tapping any other chip reports its title and position through onItemClick but leaves
 * the selection unchanged. The highlight moves only when the caller calls selectItem and the chips
 * are then rebound.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rallatix.databinding.PubHeaderItemBinding
import com.rallatix.home.model.PubTitleHeaderItem
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class PubHeaderDelegate(val onItemClick: (String, Int) -> Unit) : ItemDelegate {

    /**
     * Starts at 0, so the first chip is highlighted until selectItem is called.
     */
    var selectedPosition = 0

    inner class PubHeaderViewHolder(val binding: PubHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setData(element: PubTitleHeaderItem) {
            binding.tagChip.text = element.title
            // This is evaluated at bind time; with selectedPosition 2, only the holder bound at
            // position 2 is selected.
            binding.tagChip.isSelected = bindingAdapterPosition == selectedPosition
            binding.tagChip.apply {
                this.setOnClickListener {
                    // bindingAdapterPosition is read when the click happens, not when the chip was
                    // bound, so a moved chip still reports where it is now; tapping the already
                    // selected chip does nothing.
                    if (selectedPosition != bindingAdapterPosition) {
                        onItemClick(element.title, bindingAdapterPosition)
                    }
                }
            }
        }

    }

    /**
     * Only stores the index and does not notify the adapter, so chips on screen keep their old
     * state until rebound.
     */
    fun selectItem(position: Int) {
        selectedPosition = position
    }

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is PubTitleHeaderItem
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = PubHeaderItemBinding.inflate(inflater, parent, false)
        return PubHeaderViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PubHeaderViewHolder).setData(item as PubTitleHeaderItem)
    }
}
