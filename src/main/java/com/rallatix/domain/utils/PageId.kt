/*
 * Groups fixed integer page identifiers as compile-time constants, with NONE set to -1 beside the
 * positive ids.
 */
package com.rallatix.domain.utils

object PageId {
    const val NONE = -1
    const val HOME = 1
    const val SHOWS = 5
    const val CHANNELS = 8
    const val LIVE_EVENTS = 9
    const val SEARCH = 10
    const val PUBLISHER = 58
    const val FAVORITE = 65
    const val EXTRA = 66
}
