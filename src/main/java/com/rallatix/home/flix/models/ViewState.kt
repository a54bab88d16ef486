package com.rallatix.home.flix.models

import com.rallatix.home.flix.players.AppPlayer
import java.io.Serializable

/**
 * What the feed shows: the pages, the page the player plays, and whether the player is on it and
 * has drawn a frame.
 */
data class ViewState(
    val appPlayer: AppPlayer? = null,
    val attachPlayer: Boolean = false,
    val page: Int = 0,
    val showPlayer: Boolean = false,
    val videoData: List<VideoData>? = null
)

/**
 * Where the player was, kept while no player exists. Serializable so a SavedStateHandle can hold it.
 */
data class PlayerState(
    val currentMediaItemIndex: Int,
    val seekPositionMillis: Long,
    val isPlaying: Boolean
) : Serializable
