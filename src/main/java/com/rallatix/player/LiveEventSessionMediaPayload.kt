/*
 * Holds one live event playback report; unset end, duration, playhead maximum and program stay
 * null, while playhead minimum defaults to 0.
 */
package com.rallatix.player

internal data class LiveEventSessionMediaPayload(
    val contentViewEventId: String,
    val eventId: Int,
    val mediaId: Int?,
    val contentId: Int?,
    val playbackStart: Long,
    val playbackEnd: Long? = null,
    val playbackDuration: Long? = null,
    val playheadMaximum: Long? = null,
    val playheadMinimum: Long = 0,
    val programId: Int? = null
) : DefaultEventPayload()
