/*
 * Clip playback session payload; end, duration and maximum may be null but default to 0.
 */
package com.rallatix.player

data class ClipSessionMediaPayload(
    val contentViewEventId: String,
    val videoClipId: Int,
    val channelId: Int,
    val playbackStart: Long,
    val playbackEnd: Long? = 0L,
    val playbackDuration: Long? = 0L,
    val playheadMaximum: Long? = 0L,
    val playheadMinimum: Long = 0, // optional
    ) : DefaultEventPayload()
