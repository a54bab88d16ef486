/*
 * Shows the current category header with a dropdown arrow; tapping it opens a PopupWindow listing
 * every header last passed to addAllHeaders. Choosing a row puts its title on the label, passes
 * that ShowsHeader to onItemClick and dismisses the popup. The dismiss listener then puts back the
 * default arrow. Holders are inner classes, so they share one popupWindow reference and one header
 * list. The list stays empty, and so does the popup, until addAllHeaders has been called.
 */
package com.rallatix.home.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ShowCategoryItemBinding
import com.rallatix.home.model.ShowsHeader
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class ShowsHeaderDelegate(
    val onItemClick: (ShowsHeader) -> Unit
) : ItemDelegate {
    /**
     * Holds at most one open popup for all holders; a new openPopupWindow dismisses the earlier
     * one before replacing it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Popup rows are built from this list in order, so a row index is also an index into it.
     */
    private val allHeadersList = mutableListOf<ShowsHeader>()

    inner class ShowsHeaderViewHolder(val binding: ShowCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(element: ShowsHeader) {
            binding.txtSelectedCategoryNamePublisher.text = element.headerTitle
            binding.clSelectionsPublisher.visibility = View.VISIBLE
            binding.txtSelectedCategoryNamePublisher.isSelected = true
            Glide.with(binding.root.context)
                .load(R.drawable.drop_arrow_default)
                .into(binding.dropdownPublisher)
            // Set again on every bind so the popup always receives the header currently bound to
            // this recycled holder.
            binding.clSelectionsPublisher.setOnClickListener {
                openPopupWindow(element)
            }
        }

        // Swaps in the active arrow, builds a fresh popup and its list on each call, and anchors
        // it under the header.
        fun openPopupWindow(header: ShowsHeader) {
            Glide.with(binding.root)
                .load(R.drawable.drop_arrow_active)
                .into(binding.dropdownPublisher)
            popupWindow?.dismiss()
            val inflater =
                binding.root.context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.layout_popup, null)
            val recyclerView = popupView.findViewById<View>(R.id.recycler_popup) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            val verticalDecorator =
                DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
            // getDrawable may return null, so an empty ColorDrawable keeps the divider from
            // failing.
            verticalDecorator.setDrawable(
                ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.default_divider_decoration,
                    null
                ) ?: ColorDrawable()
            )
            recyclerView.addItemDecoration(verticalDecorator)
            // The popup width copies the header's measured width so the list lines up with it, and
            // its height wraps its rows; the last argument makes it focusable.
            popupWindow = PopupWindow(
                popupView,
                binding.clSelectionsPublisher.width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            // Set the background drawable for the popup window
            popupWindow?.setBackgroundDrawable(
                ContextCompat.getDrawable(binding.root.context, R.drawable.dropdown_bg)
            )

            // Titles keep list order, so tapping popup row 2 maps back to allHeadersList[2] in
            // onClick.
            val headerTitles = allHeadersList.map { it.headerTitle }
            val headerClickInterface =
                object : PopupAdapter.PopupClickInterface {
                    override fun onClick(holder: PopupAdapter.PopupViewHolder, position: Int) {
                        val title = allHeadersList[position].headerTitle
                        // The label changes at once, before the caller's onItemClick has a chance
                        // to rebind anything.
                        binding.txtSelectedCategoryNamePublisher.text = title
                        onItemClick(allHeadersList[position])
                        popupWindow?.dismiss()
                    }
                }
            val adapter = PopupAdapter(headerTitles, headerClickInterface, header.headerTitle)
            // Runs however the popup closes, whether a row was chosen or it was replaced, so the
            // arrow returns to its default image.
            popupWindow?.setOnDismissListener {
                Log.e("PublisherInfoDelegate", "openLongPressedPopupWindow: dismisslistener")
                Glide.with(binding.root.context)
                    .load(R.drawable.drop_arrow_default)
                    .into(binding.dropdownPublisher)
            }
            recyclerView.adapter = adapter
            if (popupWindow != null) {
                // Zero offsets place the popup directly below the header's left edge.
                popupWindow?.showAsDropDown(binding.clSelectionsPublisher, 0, 0)
            }
        }
    }

    /**
     * Replaces rather than appends, so the popup shows only the latest list; duplicates are kept.
     */
    fun addAllHeaders(list: List<ShowsHeader>) {
        allHeadersList.clear()
        this.allHeadersList.addAll(list)
    }

    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is ShowsHeader
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ShowCategoryItemBinding.inflate(inflater, parent, false)
        return ShowsHeaderViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        super.bind(item, viewHolder)
        (viewHolder as ShowsHeaderViewHolder).bind(item as ShowsHeader)
    }
}
