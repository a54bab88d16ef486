package com.rallatix.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list, in px: [innerSpace] above each item, [outerSpace] added above the
 * first one and [lastBottomSpace] below the last one (clearing the bottom navigation).
 */
class VerticalItemDecoration(
    private val innerSpace: Int,
    private val outerSpace: Int = 0,
    private val lastBottomSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = parent.adapter?.let { position == it.itemCount - 1 } ?: false
        outRect.top = if (position == 0) innerSpace + outerSpace else innerSpace
        outRect.bottom = if (isLast) lastBottomSpace else 0
    }
}
