package com.rallatix.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list, in px: [innerSpace] between items, [startSpace] before the first
 * item and [outerSpace] after the last.
 */
class HorizontalItemDecoration(
    private val innerSpace: Int,
    private val outerSpace: Int = 0,
    private val startSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = parent.adapter?.let { position == it.itemCount - 1 } ?: false
        outRect.left = if (position == 0) startSpace else 0
        outRect.right = if (isLast) outerSpace else innerSpace
    }
}
