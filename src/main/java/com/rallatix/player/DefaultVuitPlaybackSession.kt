/*
 * Tracks one playback session of a media source, recording wall-clock timing, the playhead range
 * and an optional ad sub-session, and turns each state change into events on an internal queue.
 * Content timing uses three timestamps: start marks the first run, resume marks the current
 * running stretch (0 while stopped) and end marks the last stop. updateSession folds elapsed
 * running time into duration and the playhead bounds. AdPlaybackSession tracks ad timing the same
 * way through its own resumed and playbackDuration fields. Events come from the media source,
 * which receives a fresh sessionState snapshot each time.
 */
package com.rallatix.player

import android.util.Log
import com.rallatix.utils.AppLog
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class DefaultVuitPlaybackSession(mediaSource: DwidioMediaSource) : VuitPlaybackSession {

    override var mediaSource: DwidioMediaSource = mediaSource
        private set

    private val queue: VuitPlaybackEventQueue = VuitPlaybackEventQueue()

    override val eventQueue: DwidioMediaSource.EventQueue
        get() = queue

    val id = UUID.randomUUID().toString()

    /**
     * Wall-clock ms of the first content start. 0 means the session was never started, which
     * blocks finish() and gates the start event.
     */
    var start: Long = 0

    /**
     * Wall-clock ms when the current running stretch began. 0 means stopped, so every running
     * check tests this against 0.
     */
    var resume: Long = 0

    /**
     * Wall-clock ms of the last stop, reset to 0 while content runs.
     */
    var end: Long = 0

    /**
     * Total running time in ms, summed from resume-to-now stretches in updateSession.
     */
    var duration: Long = 0

    var playheadMax: Long = 0

    var playheadMin: Long = 0

    /**
     * Lets the first playhead sample set playheadMin directly. Otherwise the initial 0 would
     * always win min().
     */
    private var hasPlayhead = false

    var lastPosition: Long = 0

    var finished: Boolean = false

    var adSession: AdPlaybackSession? = null

    private var autoPlaySetting = true

    fun autoPlay(): Boolean {
        return autoPlaySetting
    }

    fun setAutoPlay(autoPlay: Boolean) {
        autoPlaySetting = autoPlay
    }

    /**
     * Rebuilt on every read, so each event gets the field values current at the moment it is
     * created.
     */
    override val sessionState: VuitPlaybackSession.State get() {
        val adSession = adSession?.let { ads ->
            VuitPlaybackSession.AdState(
                ads.adKey,
                ads.breakId,
                ads.slotId,
                ads.duration,
                ads.playbackDuration,
                ads.start,
                ads.resumed,
                ads.skipped,
                ads.id
            )
        }

        return VuitPlaybackSession.State(
            id,
            start,
            resume,
            end,
            duration,
            playheadMax,
            playheadMin,
            lastPosition,
            finished,
            adSession
        )
    }

    fun replaceMediaSource(mediaSource: DwidioMediaSource) {
        this.mediaSource = mediaSource
    }

    override val isContentStarted: Boolean get() {
        return resume > 0
    }

    override val isAdStarted: Boolean get() {
        return (adSession?.resumed ?: 0) > 0
    }

    /**
     * Queues the initialize event ahead of every other event this session emits.
     */
    init {
        emitEvent(InitializeEvent())
    }

    private fun emitEvent(event: DwidioMediaSource.Event) {
        queue.add(event)
    }

    fun start(contentPosition: Long) {
        if (resume != 0L) {
            // already started
            AppLog.VERBOSE("ignoring start() call. session $id was resumed at $resume.", LOG_TAG)
            return
        }

        if (finished) {
            AppLog.VERBOSE("Can't start session... session was finished at $end", LOG_TAG)
            return
        }

        // Sets resume to now. Duration does not grow here because resume was 0, so updateSession
        // added nothing.
        resume = updateSession(contentPosition)
        end = 0

        // Only the first start emits a start event. A start after stop() only emits ResumeEvent.
        if (start == 0L) {
            start = resume

            emitEvent(mediaSource.createStartEvent(sessionState));
        }

        AppLog.DEBUG("Started session $id at duration $duration", LOG_TAG)

        emitEvent(ResumeEvent())
    }

    /**
     * Emits another start event without checking or changing any timing field, so repeated calls
     * queue repeated start events.
     */
    fun startWithUpdate() {
        if (finished) {
            AppLog.VERBOSE("Can't start session... session was finished at $end", LOG_TAG)
            return
        }

        emitEvent(mediaSource.createStartEvent(sessionState));

        AppLog.DEBUG("Started session $id at duration $duration", LOG_TAG)
    }

    fun stop(contentPosition: Long) {
        if (resume == 0L) {
            // stopped or never started already
            AppLog.DEBUG("ignoring stop() call. session $id is already stopped.", LOG_TAG)
            return
        }

        // Example: resume 1000 and now 4000 add 3000 to duration and set end to 4000.
        end = updateSession(contentPosition)
        resume = 0

        AppLog.DEBUG("Stopped session $id at duration $duration", LOG_TAG)

        emitEvent(PauseEvent())
    }

    fun finish() {
        if (start == 0L) {
            AppLog.VERBOSE("ignoring finish() call. session $id was never started.", LOG_TAG)
            return
        }

        if (finished) {
            // already finished
            AppLog.VERBOSE("ignoring finish() call. session $id was finished or abandoned at $end.", LOG_TAG)
            return
        }

        // Set before stop() so the end event below sees finished=true. If content was already
        // stopped, stop() is ignored and no PauseEvent is emitted.
        finished = true

        stop(lastPosition)

        emitEvent(mediaSource.createEndEvent(sessionState))

        AppLog.DEBUG("Finished session $id at duration $duration", LOG_TAG)
    }

    /**
     * Any end event that finish() queues is dropped again by removeAll(), along with everything
     * else pending, so AbandonEvent is left alone in the queue.
     */
    fun abandon() {
        // cancel ads
        finishAdSession()

        // finish playback session
        finish()

        // cancel all events
        queue.removeAll()

        // emit abandoned event
        emitEvent(AbandonEvent())
    }

    /**
     * With content running at resume 1000 and now 5000, duration grows by 4000. The snapshot shows
     * resume 0 and end 5000, and then resume becomes 5000 and end 0, so the next stretch starts at
     * 5000 and no time is counted twice. When stopped, duration is unchanged and the earlier end
     * is restored. isFromLive is not read.
     */
    fun update(contentPosition: Long, isFromLive: Boolean) {
        val wasRunning = resume > 0
        val savedEnd = end
        end = updateSession(contentPosition)

        // report the session as stopped for the update event, then resume it again
        val saveResume = end
        resume = 0

        emitEvent(mediaSource.createUpdateEvent(sessionState))
        if (wasRunning) {
            resume = saveResume
            end = 0
        } else {
            end = savedEnd
        }
    }

    /**
     * Returns the current time, which callers store as resume or end. The elapsed stretch is added
     * only while running.
     */
    private fun updateSession(contentPosition: Long): Long {
        val now = System.currentTimeMillis()

        if (resume > 0) {
            duration += now - resume
        }

        lastPosition = contentPosition
        playheadMax = max(playheadMax, contentPosition)
        playheadMin = if (hasPlayhead) min(playheadMin, contentPosition) else contentPosition
        hasPlayhead = true

        return now
    }

    /**
     * If content never started, this sets start without setting resume. The session then counts as
     * started, so finish() works, but not as running.
     */
    fun initAdSession(podIndex: Int,
                      adPosition: Int,
                      duration: Double) {
        if (start == 0L) {
            // Records position 0 as a playhead sample, so playheadMin becomes 0.
            start = updateSession(0)

            emitEvent(mediaSource.createStartEvent(sessionState));

            AppLog.DEBUG("::session -- started and stopped session $id at duration $duration", LOG_TAG)
        }

        // The key joins pod index and ad position with a hyphen, e.g. 2 and 0 give "2-0". With no
        // match, adSession and its event are left unchanged.
        val adData = mediaSource.adMap.map[podIndex.toString() + "-" + adPosition.toString()]
        adData?.let { ad ->
            adSession = AdPlaybackSession(
                ad.key,
                ad.breakIndex,
                ad.adIndex,
                duration.toLong(),
            )

            val event = mediaSource.createAdRequestEvent(sessionState)
            event?.also { emitEvent(it) }
        }
    }

    fun startAdSession() {
        if (start == 0L) {
            start = updateSession(0)

            emitEvent(mediaSource.createStartEvent(sessionState));
        }

        adSession?.let { ads ->
            val now = System.currentTimeMillis()

            // On a repeated start, the stretch so far is added to playbackDuration before the
            // clock restarts, so no ad time is lost.
            if (ads.resumed > 0) {
                ads.playbackDuration += now - ads.resumed
            }

            ads.resumed = now

            // Only the first start of this ad emits the ad start event. Every call emits
            // AdResumeEvent.
            if (ads.start == 0L) {
                ads.start = ads.resumed

                val event = mediaSource.createAdStartEvent(sessionState)
                event?.also { emitEvent(it) }
            }

            emitEvent(AdResumeEvent())

            AppLog.DEBUG("Started ad session ${ads.id} at duration ${ads.playbackDuration}", LOG_TAG)
        }
    }

    fun stopAdSession() {
        val now = System.currentTimeMillis()
        adSession?.let { ads ->
            Log.e(TAG, "stopAdSession: $ads")
            Log.e(TAG, "stopAdSession: ........1")
            // resumed is 0 when the ad is not running, so a second stop adds no time and emits no
            // interrupted event.
            if (ads.resumed > 0) {
                ads.playbackDuration += (now - ads.resumed)
                ads.resumed = 0
                Log.e(TAG, "stopAdSession: ........2")
                val event = mediaSource.createAdInterruptedEvent(sessionState);
                event?.also {
                    emitEvent(it)
                    AppLog.DEBUG("AdInterruptedEvent ad session ${ads.id} with duration ${ads.playbackDuration}", LOG_TAG)
                }

                AppLog.DEBUG("Stopped ad session ${ads.id} with duration ${ads.playbackDuration}", LOG_TAG)
            } else {
                Log.e(TAG, "stopAdSession: ........3")
                AppLog.DEBUG("Ignoring stop ad session call. Ad session ${ads.id} is already stopped at duration ${ads.playbackDuration}", LOG_TAG)
            }
        }
    }

    fun skipAdSession() {
        adSession?.also { ads ->
            ads.skipped = true
        }

        // Runs after skipped is set, so the ad end event reports the skip.
        finishAdSession()
    }

    fun finishAdSession() {
        // Stops first so the end event carries the final playbackDuration. Without an ad session,
        // every step does nothing.
        stopAdSession()
        adSession?.let { ads ->
            val event = mediaSource.createAdEndEvent(sessionState)
            event?.also {
                emitEvent(it)
                AppLog.DEBUG("Finished ad session ${ads.id} with duration ${ads.playbackDuration}", LOG_TAG)
            }
        }

        // Cleared even when the media source returns no end event.
        adSession = null
    }

    fun onAdSessionError(podIndex: Int,
                         adPosition: Int,
                         error: String) {
        // Without an active ad session, a temporary one is built from the ad map with duration 0
        // so the error event can identify the ad.
        if (adSession == null) {
            val adData = mediaSource.adMap.map[podIndex.toString() + "-" + adPosition.toString()]
            adData?.let { ad ->
                adSession = AdPlaybackSession(
                    ad.key,
                    ad.breakIndex,
                    ad.adIndex,
                    0
                )
            }
        }

        val event = mediaSource.createAdErrorEvent(sessionState, error)
        event?.also { emitEvent(it) }

        // Cleared afterwards in every case, which drops an active ad session without an ad end
        // event.
        adSession = null
    }

    fun getLastContentPosition(): Long {
        return lastPosition;
    }

    override fun toString(): String {
        return "DefaultVuitPlaybackSession(mediaSource=$mediaSource, eventQueue=$eventQueue, id='$id', " +
                "start=$start, resume=$resume, end=$end, duration=$duration, playheadMax=$playheadMax, " +
                "playheadMin=$playheadMin, lastPosition=$lastPosition, finished=$finished, " +
                "adSession=$adSession, autoPlaySetting=$autoPlaySetting)"
    }

    /**
     * Timing mirrors the content session. resumed is the start time of the current running stretch
     * (0 when stopped), start is the first resume, and playbackDuration is the summed ms of play.
     */
    data class AdPlaybackSession(
        val adKey: String,
        val breakId: Int,
        val slotId: Int,
        val duration: Long,
        var playbackDuration: Long = 0,
        var start: Long = 0,
        var resumed: Long = 0,
        var skipped: Boolean = false,
        val id: String = UUID.randomUUID().toString()
    ) {
        override fun toString(): String {
            return "AdPlaybackSession(adKey='$adKey', breakId=$breakId, slotId=$slotId, duration=$duration, " +
                    "playbackDuration=$playbackDuration, start=$start, resumed=$resumed, skipped=$skipped, id='$id')"
        }
    }

    companion object {
        private const val LOG_TAG = "VuitSessionLog"
        private const val TAG = "DefaultVuitPlaybackSes"
    }
}
