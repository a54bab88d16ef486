/*
 * Adds horizontal spacing around list items, converting dp to pixels with the display density. The
 * first item gets the outer space on its left and the last item gets it on its right; all other
 * edges get the inner space, so a single item has outer space on both sides.
 */
package com.rallatix.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarqueeDecoration(private  val innerSpaceDp: Int, private val outerSpaceDp: Int, private var isEnabled: Boolean = true) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // When disabled, every item gets zero offsets.
        if (!isEnabled) {
            outRect.set(Rect())
            return
        }

        // For example, 16 dp at density 2.0 gives 32 px; toInt truncates fractions.
        val outerSpacePx = (outerSpaceDp * view.context.resources.displayMetrics.density).toInt()
        val innerSpacePx = (innerSpaceDp * view.context.resources.displayMetrics.density).toInt()

        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            outRect.left = outerSpacePx
        } else {
            outRect.left = innerSpacePx
        }

        // With no adapter the comparison is false, so the right edge falls back to the inner
        // space.
        if (itemPosition + 1 == parent.adapter?.itemCount) {
            outRect.right = outerSpacePx
        } else {
            outRect.right = innerSpacePx
        }
    }
}
