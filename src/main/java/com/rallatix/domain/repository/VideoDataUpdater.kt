/*
 * Declares a suspend call that applies an incoming VideoData list to a given ExoPlayer.
 */
package com.rallatix.domain.repository

import com.google.android.exoplayer2.ExoPlayer
import com.rallatix.home.flix.models.VideoData

interface VideoDataUpdater {
    suspend fun update(player: ExoPlayer, incoming: List<VideoData>)
}
