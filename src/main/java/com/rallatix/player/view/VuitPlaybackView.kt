/*
 * Declares what a playback view must offer its controller: attaching an ExoPlayer, titles and
 * overlay image, showing or hiding overlay, progress and time bar, enabling controls, lifecycle
 * hooks, errors and release. As an AdViewProvider it also supplies the views an ad loader needs.
 * Listener carries user and playback events back, and each of its callbacks has an empty default,
 * so an implementer overrides only the ones it handles.
 */
package com.rallatix.player.view

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.SubtitleView
import com.rallatix.player.DwidioMediaSource
import com.rallatix.player.VuitPlaybackSession

interface VuitPlaybackView : AdViewProvider {
    val textOutput: SubtitleView

    // control with overlay
    fun setPlaybackListener(listener: Listener)

    fun setPlayer(player: ExoPlayer?)

    fun setTitle(title: String)

    fun setSubtitle(subtitle: String)

    fun setOverlayImage(imageUrl: String)

    fun setFullscreenControls(isFullscreen: Boolean)

    // playback overlay

    fun showOverlay()

    fun hideOverlay()

    fun showProgress()

    fun hideProgress()

    // playback

    fun showTimeBar()
    fun hideTimeBar()
    fun setCaptionButtonSelected(isSelected: Boolean)

    // playback controls

    fun enablePauseControl()

    fun disablePauseControl()

    fun enableCaptionControls()

    fun disableCaptionControls()

    // lifecycle

    fun disableControls()

    fun enableControls()

    fun onPause()

    fun onResume()

    fun showError(msg: String)

    fun removeListener()

    fun releasePlayer()

    interface Listener {

        fun onSessionEvent(session: VuitPlaybackSession) {}

        // The media source may be null, so handlers must cope with sharing when no source is
        // known.
        fun onShareButtonClick(mediaSource: DwidioMediaSource?) {}

        fun onCaptionButtonClick() {}

        fun onExitButtonClicked() {}

        fun onIsFullscreenRequestedChanged(fullscreenRequested: Boolean) {}

        fun onContentError(msg: String) {}

        fun onContentComplete() {}
    }
}
