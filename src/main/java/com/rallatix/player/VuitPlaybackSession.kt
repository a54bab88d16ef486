/*
 * Read-only view of a playback session: whether content or an ad has started, its media source,
 * its pending event queue and a snapshot of its state. State records content timing and playhead
 * range and may carry an AdState. In an AdState the key, break, slot, duration and id are fixed,
 * while playback duration, start, resume and the skipped flag can change.
 */
package com.rallatix.player

interface VuitPlaybackSession {
    val isContentStarted: Boolean
    val isAdStarted: Boolean
    val mediaSource: DwidioMediaSource?
    val eventQueue: DwidioMediaSource.EventQueue
    val sessionState: State

    /**
     * True as soon as either content or an ad has started.
     */
    val isStarted get() = isContentStarted || isAdStarted

    class AdState(
        val adKey: String,
        val breakId: Int,
        val slotId: Int,
        val duration: Long,
        var playbackDuration: Long,
        var start: Long,
        var resumed: Long,
        var skipped: Boolean,
        val id: String
    ) {
        override fun toString(): String {
            return "AdState(adKey='$adKey', breakId=$breakId, slotId=$slotId, duration=$duration, " +
                "playbackDuration=$playbackDuration, start=$start, resumed=$resumed, skipped=$skipped, id='$id')"
        }
    }

    class State(
        val id: String,
        val start: Long,
        val resume: Long,
        val end: Long,
        val duration: Long,
        val playheadMax: Long,
        val playheadMin: Long,
        val lastPosition: Long,
        val finished: Boolean,
        val adSession: AdState?
    ) {
        override fun toString(): String {
            return "State(id='$id', start=$start, resume=$resume, end=$end, duration=$duration, " +
                "playheadMax=$playheadMax, playheadMin=$playheadMin, lastPosition=$lastPosition, " +
                "finished=$finished, adSession=$adSession)"
        }
    }
}
