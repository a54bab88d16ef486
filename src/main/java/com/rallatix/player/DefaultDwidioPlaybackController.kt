/*
 * Drives one content player for a playback view and keeps a playback session in step with it,
 * passing each session change to the listener. play prepares the player and creates or reuses a
 * session keyed by source id. Player callbacks then start, stop, update or finish that session,
 * and a 20-second repeating task refreshes it while content runs, handing its work to the main
 * thread. A live-TV controller creates its session only once per instance. destroy has to come
 * last, because it drops the context and view that play needs.
 */
package com.rallatix.player

import android.content.Context
import android.util.Log
import com.rallatix.player.view.VuitPlaybackView
import com.rallatix.utils.AppExecutors
import com.rallatix.utils.AppLog
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class DefaultDwidioPlaybackController(
    ctx: Context,
    playbackView: VuitPlaybackView,
    private val listener: DwidioPlaybackController.Listener = object : DwidioPlaybackController.Listener {},
    private val isFromLive: Boolean,

    ) : DwidioPlaybackController, DwidioMediaSource.Player {
    private val appExecutors = AppExecutors.executors
    // Nullable so destroy can drop the reference; once it is null, ensureValidContext turns every
    // later play into a logged no-op.
    private var context: Context? = ctx
    // Set on the first live-TV initSession and never cleared here, so a live controller builds at
    // most one session.
    private var isInitilized = false

    private var vuitPlaybackView: VuitPlaybackView? = playbackView
    override var session: DefaultVuitPlaybackSession? = null
        private set
    // Handle of the repeating session refresh; it is cancelled with cancel(false), so a tick that
    // is already running is not interrupted, and then nulled.
    private var scheduledSessionUpdate: ScheduledFuture<*>? = null

    override fun isPlaying(): Boolean {
        return player.isCurrentlyPlaying()
    }

    // Called when content starts playing: starts the session at the current position, then
    // replaces any earlier refresh task with a new one whose first run comes 20000 ms later.
    private fun startSession() {
        Log.e("DwidioPlaybackContro", "startSession: called")
        session?.let { session ->
            session.start(contentPosition())
            listener.onSessionEvent(session)
        }

        scheduledSessionUpdate?.cancel(false)
        // Periodic session update every 20 seconds while content has started
        scheduledSessionUpdate = appExecutors.scheduler.scheduleWithFixedDelay({
            // Runs on the scheduler thread, so it only reads the session and posts the real work
            // to the main thread.
            session?.let { session ->
                if (session.isContentStarted) {
                    appExecutors.mainThread.execute {
                        if (isFromLive) {
                            session.startWithUpdate()
                        } else {
                            session.update(contentPosition(), true)
                        }

                        listener.onSessionEvent(session)
                    }
                } else {
                    // When content is no longer marked started, or the session is gone, the task
                    // asks the main thread to cancel it; cancelIdleSessionUpdate checks again
                    // there, so a session that started in the meantime keeps its refresh.
                    appExecutors.mainThread.execute { cancelIdleSessionUpdate() }
                }
            }
                ?: run {
                    appExecutors.mainThread.execute { cancelIdleSessionUpdate() }
                }
        }, 20000L, 20000L, TimeUnit.MILLISECONDS)
    }

    private fun cancelIdleSessionUpdate() {
        if (session?.isContentStarted != true) {
            scheduledSessionUpdate?.cancel(false)
            scheduledSessionUpdate = null
        }
    }

    // Stops the session when content pauses but keeps it in the field, so a later play with the
    // same source id reuses it.
    private fun stopSession(isFromLive: Boolean) {
        Log.e("DwidioPlaybackContro", "stopSession: $isFromLive")
        scheduledSessionUpdate?.cancel(false)
        scheduledSessionUpdate = null

        session?.let { session ->
            session.stop(contentPosition())

            session.let { session ->
                listener.onSessionEvent(session)
            }
        }
    }

    // Ends the session without the finish step: it is stopped and abandoned instead, and the
    // listener still receives the final event.
    override fun finishSessionSilent() {
        Log.e("DwidioPlaybackContro", "finishSessionSilent: ")
        scheduledSessionUpdate?.cancel(false)
        scheduledSessionUpdate = null

        // The field is cleared before the session is stopped, so session already reads null
        // while the listener handles the final event.
        val session = this.session
        this.session = null

        session?.let { session ->
            session.stop(contentPosition())
            session.abandon()

            session.let { session ->
                listener.onSessionEvent(session)
            }
        }
    }

    // Normal end of a session: cancels the refresh, clears the field, then stops the session,
    // closes any ad session and finishes it before the last listener event. Called when a
    // different source replaces the session, on finish and at playback end.
    private fun finishSession() {
        scheduledSessionUpdate?.cancel(false)
        scheduledSessionUpdate = null

        val session = this.session
        this.session = null
        session?.let { session ->
            session.stop(contentPosition())
            session.finishAdSession()
            session.finish()


            session.let { session ->
                listener.onSessionEvent(session)
            }
        }
    }

    override fun startCaptionPlayback() {
        vuitPlaybackView?.setCaptionButtonSelected(true)

        player.startCaptionPlayback()
    }

    override fun stopCaptionPlayback() {
        vuitPlaybackView?.setCaptionButtonSelected(false)

        player.stopCaptionPlayback()
    }

    fun isFromLive(): Boolean {
        return isFromLive
    }

    // Logs each missing reference separately, so one failure names every absent piece; returns
    // true only when both the context and the view are present.
    private fun ensureValidContext(): Boolean {
        if (context == null) {
            AppLog.ERROR("attempted playback with null context")
        }

        if (vuitPlaybackView == null) {
            AppLog.ERROR("attempted playback with null player view")
        }

        return context != null && vuitPlaybackView != null
    }

    override fun play(source: DwidioMediaSource, caller: String) {
        Log.e("DwidioPlaybackContro", "initialize: start initialize exoplayer from play-->$caller")
        if (!ensureValidContext()) return

        // The player is initialized on the first play only; later plays reuse it while
        // isInitialized reports true.
        if (!player.isInitialized()) {
            player.initialize(context!!, vuitPlaybackView!!)
        }

        // Only non-live playback is stopped before re-preparing; a live controller goes straight
        // on to prepare.
        if (!isFromLive) player.stopPlayback()

        // With no session, the left side is null and never equals an Int, so a new session is
        // created; a matching id keeps the session and its last position.
        val useExistingSessionForSource = session?.mediaSource?.sourceId == source.sourceId
        if (useExistingSessionForSource) {
            session!!.replaceMediaSource(source)
        } else {
            initSession(source)
        }

        // Starts from the session's last content position, or 0 when there is no session, and
        // passes the source's VMAP text to the player.
        player.prepare(source.url, session?.getLastContentPosition() ?: 0, source.adMap.vmap)
        listener.onSessionEvent(session!!)

        if (session!!.autoPlay()) {
            player.startPlayback()
        }
    }

    private fun initSession(newMediaSource: DwidioMediaSource) {
        Log.e("DwidioPlaybackContro", "initSession: called")
        // A live-TV controller builds a session only on the first call and leaves later calls
        // without effect. Other controllers always finish the old session first, so its final
        // event comes before the new session's first event.
        if (isFromLive) { // from livetv
            if (!isInitilized) {
                isInitilized = true
                if (session != null) {
                    finishSession()
                }

                session = DefaultVuitPlaybackSession(newMediaSource)

                listener.onSessionEvent(session!!)
            }
        } else {
            if (session != null) {
                finishSession()
            }

            session = DefaultVuitPlaybackSession(newMediaSource)

            listener.onSessionEvent(session!!)
        }
    }

    // Replays the session's own source; because the source id matches, play reuses the session and
    // prepares from its last position.
    override fun resume() {
        session?.mediaSource?.let {
            play(it, "resume")
        }
    }

    // The session is kept so that resume can replay it; withRelease also releases the player after
    // stopping it.
    override fun pause(withRelease: Boolean) {
        Log.d("AppLog:${javaClass.simpleName}", "pausing controller .. $session")

        session?.let {
            // Copies the player's auto-play setting into the session, so a later play starts
            // playback only if the player was set to auto-play at pause time.
            it.setAutoPlay(player.autoPlay())

            listener.onSessionEvent(it)
        }

        player.stopPlayback()

        if (withRelease) {
            player.release()
        }
    }

    override fun finish() {
        Log.e("DwidioPlaybackContro", "finish: ")
        Log.d("AppLog:${javaClass.simpleName}", "finishing")

        finishSession()
        session = null
    }

    // Order matters: pause(true) stops and releases the player while the session still exists,
    // finish then closes the session at the current position, and only then are the context and
    // view dropped and the player destroyed.
    override fun destroy() {
        Log.e("DwidioPlaybackContro", "destroy: ")
        pause(true)

        finish()

        context = null
        vuitPlaybackView = null

        player.destroy()
    }

    override fun contentPosition(): Long {
        return player.contentPosition()
    }

    // Forwards each player callback to the session first and then to the outer listener; ad
    // callbacks touch the session only when one exists.
    private val playbackListener = object : VuitPlayer.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listener.onIsPlayingChanged(isPlaying)
        }

        // Content play and pause drive the session: playing starts it along with its refresh task,
        // and pausing stops it and cancels the task, before the listener hears of the change.
        override fun onIsContentPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                startSession()
            } else {
                stopSession(isFromLive)
            }

            listener.onIsContentPlayingChanged(isPlaying)
        }

        // Stops playback and reports the error; the session is left in place rather than finished.
        override fun onContentPlaybackError(error: String) {
            AppLog.ERROR(error)
            player.stopPlayback()
            listener.onContentError(error)
        }

        override fun onIsAdPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                session?.startAdSession()
            } else {
                session?.stopAdSession()
            }

            listener.onIsAdPlayingChanged(isPlaying)
        }

        override fun onAdPlaybackEnd() {
            session?.finishAdSession()
        }

        override fun onAdLoaded(podIndex: Int, adPosition: Int, duration: Double) {
            session?.let { session ->
                session.initAdSession(podIndex, adPosition, duration)

                listener.onSessionEvent(session)
            }
        }

        override fun onAdSkipped() {
            session?.skipAdSession()
        }

        override fun onAdError(podIndex: Int, adPosition: Int, errorMessage: String) {
            session?.let { session ->
                session.onAdSessionError(podIndex, adPosition, errorMessage)

                listener.onSessionEvent(session)
            }
        }

        // At the natural end, the session is finished and cleared before the listener learns the
        // content is complete.
        override fun onPlaybackEnd() {
            finishSession()

            listener.onContentComplete()
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            listener.onIsLoadingChanged(isLoading)
        }

        override fun onIsLiveChanged(isLive: Boolean) {
            listener.onIsLiveChanged(isLive)
        }

        // Re-prepares the current source; play reuses the session because the source id matches.
        override fun onBehindLiveWindowException() {
            session?.let {
                play(it.mediaSource, "onBehindLiveWindowException")
            }
        }
    }

    // Declared after playbackListener because property initializers run top to bottom; declared
    // above it, the player would receive a null listener.
    private val player: DefaultVuitPlayer = DefaultVuitPlayer(playbackListener)
}
