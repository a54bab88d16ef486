/*
 * Context helpers that convert dp to pixels and screen width to dp using the display density, and
 * expose a LayoutInflater.
 */
package com.rallatix.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import kotlin.math.roundToInt

/**
 * Truncates toward zero: 3 dp at density 2.625 is 7.875 px, returned as 7.
 */
fun Context.dpToPx(dp: Int) = (dp * this.resources.displayMetrics.density).toInt()

fun Context.getDisplayWidthInDp(ctx: Context): Int {
    var width = 0
    var density = 0.0f
    try {
        density = ctx.resources.displayMetrics.density
        width = ctx.resources.displayMetrics.widthPixels
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
    // Rounds to the nearest whole dp: 1080 px at density 2.625 is 411.43, returned as 411.
    width = (width / density).roundToInt()

    return width
}

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
