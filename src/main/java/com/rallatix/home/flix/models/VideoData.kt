package com.rallatix.home.flix.models

/**
 * One page of the feed. The id names the page and the player's media item; a null aspectRatio
 * leaves the page's ratio to the layout.
 */
data class VideoData(
    val id: String,
    val mediaUri: String,
    val previewImageUri: String,
    val aspectRatio: Float? = null
)
