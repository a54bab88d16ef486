/*
 * Carries session, media and channel identifiers for live channel start and end reports.
 */
package com.rallatix.player

internal data class LiveChannelSessionMediaPayload(
    val playbackSessionId: String,
    val mediaId: Int,
    val channelId: Int
) : DefaultLiveTVEventPayload()
