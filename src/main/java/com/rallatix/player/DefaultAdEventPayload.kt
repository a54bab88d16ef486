/*
 * Carries one ad view's identifiers, break and slot numbers and timing as a DefaultEventPayload
 * subtype.
 */
package com.rallatix.player

data class DefaultAdEventPayload(
    val contentViewEventId: String,
    val adViewEventId: String,
    val adKey: String,
    val adBreakId: Int,
    val adSlotId: Int,
    val adDuration: Long = 0,
    val playbackDuration: Long = 0,
    val mediaId: Int? = null,
    val videoClipId: Int? = null,
    val adInfo: String? = null,
    val errorMessage: String? = null,
    val adSkipped: Boolean = false
) : DefaultEventPayload()
