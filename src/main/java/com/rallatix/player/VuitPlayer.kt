/*
 * Contract for a player that is set up with a context and view, prepared with a URL, then started,
 * stopped, released or destroyed. It also reports position, duration, volume, playing, ad and
 * buffering status. Callers follow content, ad, loading, live and error changes through a
 * Listener.
 */
package com.rallatix.player

import android.content.Context
import com.rallatix.player.view.VuitPlaybackView

interface VuitPlayer {
    fun initialize(context: Context, vuitPlaybackView: VuitPlaybackView)
    /**
     * startPosition defaults to 0 and adResponse to null, so a URL alone is enough to prepare.
     */
    fun prepare(url: String, startPosition: Long = 0, adResponse: String? = null)

    fun autoPlay():Boolean
    fun currentPosition(): Long
    fun contentPosition(): Long
    fun duration(): Long
    fun getVolume(): Int
    fun isCurrentlyPlaying(): Boolean
    fun isInitialized(): Boolean
    fun isAdPlaying(): Boolean
    fun isBuffering(): Boolean
    fun startPlayback()
    fun stopPlayback()

    // enabling , disabling text Playback
    fun startCaptionPlayback()
    fun stopCaptionPlayback()
    fun release()
    fun destroy()

    fun setContentPlaybackListener(listener: Listener?)

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface Listener {
        fun onPlaybackEnd() = Unit
        fun onAdPlaybackEnd() = Unit
        fun onAdSkipped() = Unit
        fun onAdLoaded(podIndex: Int, adPosition: Int, duration: Double) = Unit
        fun onAdError(podIndex: Int, adPosition: Int, errorMessage: String) = Unit
        fun onIsLoadingChanged(isLoading: Boolean) = Unit
        fun onIsPlayingChanged(isPlaying: Boolean) = Unit
        fun onIsContentPlayingChanged(isPlaying: Boolean) = Unit
        fun onIsAdPlayingChanged(isPlaying: Boolean) = Unit
        fun onContentPlaybackError(error: String) = Unit
        fun onIsLiveChanged(isLive: Boolean) = Unit
        fun onBehindLiveWindowException() = Unit
    }
}
