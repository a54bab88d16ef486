/*
 * Carries one content view's identifiers and playback timing as a DefaultEventPayload subtype with
 * value-based equality and copy.
 */
package com.rallatix.player

data class ContentSessionMediaPayload(
    val contentViewEventId: String,
    val contentId: Int,
    val playbackStart: Long,
    val playbackEnd: Long = 0,
    val playbackDuration: Long = 0,
    val playheadMaximum: Long = 0,
    val playheadMinimum: Long = 0,
    val stationId: Int? = null,
    val playlistViewEventId: String? = null,
    val originatingStationId: Int? = null
) : DefaultEventPayload()
