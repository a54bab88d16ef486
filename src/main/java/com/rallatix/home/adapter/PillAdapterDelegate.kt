/*
 * Supplies the row type for Page items in a delegate-based list. It claims any Page, inflates a
 * pill button and binds the page name as the button text. A click hands that Page to
 * onButtonClick.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemPagerButtonBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.Page
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class PillAdapterDelegate(
    tablet: Boolean,
    val onButtonClick: (page: Page) -> Unit
) : ItemDelegate {

    override fun isForViewType(item: DisplayableItem): Boolean = item is Page

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPagerButtonBinding.inflate(inflater, parent, false)
        return PillButtonViewHolder(binding)
    }

    /**
     * The casts assume this delegate was picked because isForViewType accepted the item; a
     * non-Page item or a holder from another delegate throws ClassCastException.
     */
    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PillButtonViewHolder).bind(item as Page)
    }

    inner class PillButtonViewHolder(private val binding: ItemPagerButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(page: Page) {
            binding.button.text = page.pageName
            binding.button.setOnClickListener {
                onButtonClick(page)
            }

        }
    }
}
