package com.rallatix.home.flix.players

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.rallatix.domain.repository.VideoDataUpdater
import com.rallatix.home.flix.models.PlayerState
import com.rallatix.home.flix.models.VideoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The feed's one ExoPlayer, holding every video as a media item. It stops at the end of each video
 * and reports it, so the feed can move on.
 */
class AppPlayer(
    context: Context,
    private val updater: VideoDataUpdater
) {
    val player: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        pauseAtEndOfMediaItems = true
        playWhenReady = true
    }

    private val rendering = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    private val videoEnds = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                rendering.tryEmit(Unit)
            }

            override fun onPlayerError(error: PlaybackException) {
                errors.tryEmit(error)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) videoEnds.tryEmit(Unit)
            }
        })
    }

    val currentPlayerState: PlayerState
        get() = PlayerState(player.currentMediaItemIndex, player.currentPosition, player.playWhenReady)

    /**
     * A saved state is applied only to a player that had no videos yet.
     */
    suspend fun setUpWith(videoData: List<VideoData>, playerState: PlayerState?) {
        val isNew = player.mediaItemCount == 0
        updater.update(player, videoData)
        if (isNew && playerState != null && playerState.currentMediaItemIndex < videoData.size) {
            player.seekTo(playerState.currentMediaItemIndex, playerState.seekPositionMillis)
            player.playWhenReady = playerState.isPlaying
        }
        player.prepare()
    }

    fun onPlayerRendering(): Flow<Unit> = rendering

    fun errors(): Flow<Throwable> = errors

    fun videoEnds(): Flow<Unit> = videoEnds

    fun playMediaAt(position: Int) {
        player.seekToDefaultPosition(position)
        player.play()
    }

    fun play() = player.play()

    fun pause() = player.pause()

    fun release() = player.release()
}
