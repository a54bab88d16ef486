/*
 * Ad position and pod index; AdTracker leaves duration at -1.0 without an Ad.
 */
package com.rallatix.player

data class AdInfo(
    val adIndex: Int,
    val adPodIndex: Int,
    val adDuration: Double = -1.0,
    var adSkipped: Boolean = false
)
