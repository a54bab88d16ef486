/*
 * Lays out RecyclerView items in a horizontal, non-reversed row and makes smooth scrolls stop with
 * the target item aligned to the start edge.
 */
package com.rallatix.utils

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoScrollableGroupLayoutManager(val context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            // Delegating to the layout manager gives the scroller the direction toward the target,
            // which it needs while that item is not yet laid out.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@AutoScrollableGroupLayoutManager
                    .computeScrollVectorForPosition(targetPosition)
            }

            // SNAP_TO_START stops the scroll with the target's start edge on the list's start
            // edge.
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
