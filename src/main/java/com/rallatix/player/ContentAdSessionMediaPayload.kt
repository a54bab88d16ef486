/*
 * Content and ad session payload; durations default to 0, while ad info, error message and skip
 * flag default to null.
 */
package com.rallatix.player

data class ContentAdSessionMediaPayload(
    val contentViewEventId: String,
    val adViewEventId: String,
    val adKey: String,
    val adBreakId: Int,
    val adSlotId: Int,
    val contentId: Int,
    val adDuration: Long = 0,
    val playbackDuration: Long = 0,
    val adInfo: String? = null, // optional
    val errorMessage: String? = null, // optional
    val adSkipped: Boolean? = null, // optional
    ) : DefaultEventPayload()
