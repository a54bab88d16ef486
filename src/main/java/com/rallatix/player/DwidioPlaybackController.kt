/*
 * Contract for driving playback: play starts a source and passes a caller label, pause takes a
 * release flag, and resume, finish, finishSessionSilent and destroy follow. Caption playback is
 * started and stopped separately.
 */
package com.rallatix.player

interface DwidioPlaybackController {

    /**
     * Nullable, so readers must handle having no session.
     */
    val session: VuitPlaybackSession?

    fun isPlaying(): Boolean
    fun play(source: DwidioMediaSource, caller: String)
    fun pause(withRelease: Boolean)
    fun resume()
    fun finish()
    fun finishSessionSilent()
    fun destroy()

    fun startCaptionPlayback()
    fun stopCaptionPlayback()

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface Listener {
        fun onContentError(msg: String) {

        }

        fun onContentComplete() {

        }

        fun onIsPlayingChanged(isPlaying: Boolean) {

        }

        fun onIsLoadingChanged(isLoading: Boolean) {

        }

        fun onIsAdPlayingChanged(isPlaying: Boolean) {

        }

        fun onIsContentPlayingChanged(isPlaying: Boolean) {

        }

        fun onIsLiveChanged(isLive: Boolean) {

        }

        fun onSessionEvent(session: VuitPlaybackSession) {
        }
    }
}
