package com.rallatix.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import kotlin.math.roundToInt

/**
 * Truncates toward zero: 3 dp at density 2.625 gives 7.875, so 7 px.
 */
fun Context.dpToPx(dp: Int) = (dp * this.resources.displayMetrics.density).toInt()

fun Context.getDisplayWidthInDp(ctx: Context): Int {
    var dpi = 0
    // holds the display density
    var dpHeight = 0.0f
    try {
        dpHeight = ctx.resources.displayMetrics.density
        dpi = ctx.resources.displayMetrics.widthPixels
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
    // For example, 1080 px at density 2.625 rounds to 411 dp.
    dpi = (dpi / dpHeight).roundToInt()

    return dpi
}

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
