/*
 * Draws page indicator dots over the bottom of a RecyclerView: one white outlined circle per
 * adapter item, then a filled circle in the active color for the first visible position, slid
 * toward the next dot while that page is swiped. onDrawOver computes a shared start X and Y and
 * passes them to both draw helpers. The helpers share one Paint and each resets its style and
 * color, and the highlight is drawn second so it sits on top of the outlines.
 */
package com.rallatix.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

class OnTopIndicatorDecor(
    val colorActive : Int
) : RecyclerView.ItemDecoration() {

    private val _colorActive = colorActive
    private val _colorInactive = Color.WHITE

    /**
     * Every size is dp times DP; at density 2, for example, a dot is 16px wide, dots are 32px
     * apart and the indicator band is 32px tall.
     */
    private val _indicatorHeight = (DP * 16).toInt()
    private val _indicatorStrokeWidth = DP * 2
    private val _indicatorItemLength = DP * 8
    private val _indicatorItemPadding = DP * 16

    private val _interpolator = AccelerateDecelerateInterpolator()
    private val _paint = Paint().apply {
        strokeWidth = _indicatorStrokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // center horizontally, calculate width and subtract half from center
        val total = parent.adapter!!.itemCount
        val totalLength = _indicatorItemLength * total
        val paddingBetweenItems = Math.max(0, total - 1) * _indicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // With 3 items at density 2: 3*16 + 2*32 = 112px, so in a 1080px-wide parent the row
        // starts at (1080 - 112) / 2 = 484.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2F

        // center vertically in the allotted space
        val indicatorPosY = parent.height - _indicatorHeight / 2F

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, total)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as AutoScrollableGroupLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
            ?: return
        val left = activeChild.left
        val width = activeChild.width

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = _interpolator.getInterpolation(left * -1 / width.toFloat())

        // progress is how far the active page has slid off to the left, as an eased 0..1 fraction:
        // left -540 with width 1080 gives 0.5.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress)
    }

    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, totalItems: Int) {
        _paint.style = Paint.Style.STROKE
        _paint.color = _colorInactive

        // width of item indicator including padding
        val itemWidth = _indicatorItemLength + _indicatorItemPadding

        var start = indicatorStartX
        for (i in 0 until totalItems) {
            // draw a circle for every item
            c.drawCircle(start, indicatorPosY, _indicatorItemLength / 2F, _paint)
            start += itemWidth
        }
    }

    private fun drawHighlights(c: Canvas, indicatorStartX: Float, indicatorPosY: Float,
                               highlightPosition: Int, progress: Float) {

        _paint.style = Paint.Style.FILL_AND_STROKE
        _paint.color = _colorActive

        // width of item indicator including padding
        val itemWidth = _indicatorItemLength + _indicatorItemPadding

        val highlightStart = indicatorStartX + itemWidth * highlightPosition
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            c.drawCircle(highlightStart, indicatorPosY, _indicatorItemLength / 2F, _paint)
        } else {
            // This equals highlightStart + itemWidth * progress, so at progress 1 the dot reaches
            // the next item's dot.
            val indicatorStart = highlightStart + _indicatorItemLength * progress + _indicatorItemPadding * progress
            c.drawCircle(indicatorStart, indicatorPosY, _indicatorItemLength / 2F, _paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // No space is reserved for the indicator, so the dots overlap the bottom of the item
        // content.
        outRect.bottom = 0
    }

    companion object {
        /**
         * Density comes from the system resources, so all sizes follow the device's display
         * density.
         */
        private val DP = Resources.getSystem().displayMetrics.density
        const val outerSpace = 0

        const val innerSpace = 8
    }
}
