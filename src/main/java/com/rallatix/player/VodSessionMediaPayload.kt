/*
 * Holds one content view's media and channel ids, playback times and playhead range; the optional
 * values default to zero.
 */
package com.rallatix.player

internal data class VodSessionMediaPayload(
    val contentViewEventId: String,
    val mediaId: Int,
    val channelId: Int,
    val playbackStart: Long,
    val playbackEnd: Long? = 0,
    val playbackDuration: Long? = 0,
    val playheadMaximum: Long? = 0,
    val playheadMinimum: Long = 0,
) : DefaultEventPayload()
