package com.rallatix.domain.repository

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.rallatix.home.flix.models.VideoData

/**
 * Gives the player the incoming videos as media items, named by the videos' ids. The same list
 * again changes nothing; a new one keeps the current item and position.
 */
class DefaultVideoDataUpdater : VideoDataUpdater {
    override suspend fun update(player: ExoPlayer, incoming: List<VideoData>) {
        val current = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId }
        if (current == incoming.map { it.id }) return
        player.setMediaItems(
            incoming.map { MediaItem.Builder().setMediaId(it.id).setUri(it.mediaUri).build() },
            false
        )
    }
}
