/*
 * Sets item spacing for a vertical list: outer top and start spacing on the first item, outer
 * bottom spacing on the last item, and inner spacing everywhere else.
 */
package com.rallatix.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PublisherPageItemDecoration(
    private val innerSpaceTop: Int,
    private val outerSpaceTop: Int = 0,
    private val outerSpaceBottom: Int = 0,
    private val innerSpaceStart: Int = 0,
    private val outerSpaceStart: Int = 0,
    private val endSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)

        if (itemPosition == 0) {
            outRect.top = outerSpaceTop
            outRect.left = outerSpaceStart
        } else {
            outRect.left = innerSpaceStart
            outRect.top = innerSpaceTop
        }
        // With no adapter, isLast is false.
        val isLast = (parent.adapter?.let { itemPosition + 1 == it.itemCount } ?: false)
        if (isLast) {
            outRect.bottom = outerSpaceBottom
            outRect.right = 0
        } else {
            outRect.right = endSpace
            // innerSpaceTop is also used as the bottom spacing, so adjacent items end up 2 *
            // innerSpaceTop apart.
            outRect.bottom = innerSpaceTop
        }
    }
}
