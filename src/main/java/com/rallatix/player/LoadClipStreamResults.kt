/*
 * Builds the analytics reports for one clip's playback from a session state: start and end events
 * for the clip itself and five ad events for the current ad. Content events carry the session id,
 * the clip id and the station id, while ad events replace the station id with ad session fields.
 * Every ad builder reads session.adSession and returns null when there is none, so callers must
 * treat a null result as nothing to send. Time values are divided by 1000 before they are put into
 * a payload.
 */
package com.rallatix.player

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Clip
import com.rallatix.domain.model.Ad

/**
 * Media source for a single clip. videoClipId is both the base class source id and the videoClipId
 * on every ad event.
 */
@Suppress("unused")
class LoadClipStreamResults(
    val clip: DwidioMediaSource.Media,
    val stationId: Int,
    val videoClipId: Int,
    url: String,
    ads: List<Ad>
) : DefaultMediaSource<Clip>(clip, url, ads, videoClipId) {

    /**
     * Start uses type 1122 but end uses 1116, so the pair differs by type; only the start time
     * goes into this payload.
     */
    override fun createStartEvent(session: VuitPlaybackSession.State): StartEvent =
        StartEvent(
            type = 1122,
            payload = ClipSessionMediaPayload(
                session.id,
                videoClipId,
                stationId,
                session.start / 1000
            )
        )

    /**
     * Every timing field is divided by 1000 with integer truncation, so a start of 12345 is sent
     * as 12 and a playhead minimum below 1000 becomes 0.
     */
    override fun createEndEvent(session: VuitPlaybackSession.State): EndEvent =
            EndEvent(
                    type = 1116,
                    payload = ClipSessionMediaPayload(
                            session.id,
                            videoClipId,
                            stationId,
                            session.start / 1000,
                            session.end / 1000,
                            session.duration / 1000,
                            session.playheadMax / 1000,
                            session.playheadMin / 1000
                    )
            )

    /**
     * Request payloads set only identifiers, so ad duration and playback duration keep the
     * payload's defaults.
     */
    override fun createAdRequestEvent(session: VuitPlaybackSession.State): AdRequestEvent? {
        return session.adSession?.let {
            AdRequestEvent(
                    type = 108,
                    payload = DefaultAdEventPayload(
                            contentViewEventId = session.id,
                            adViewEventId = it.id,
                            adKey = it.adKey,
                            adBreakId = it.breakId,
                            adSlotId = it.slotId,
                            videoClipId = videoClipId
                    )
            )
        }
    }

    /**
     * adDuration is passed unchanged while the ad's playbackDuration is divided by 1000, so an ad
     * session with playbackDuration 15500 sends 15.
     */
    override fun createAdStartEvent(session: VuitPlaybackSession.State): AdStartEvent? {
        return session.adSession?.let {
            AdStartEvent(
                    type = 107,
                    payload = DefaultAdEventPayload(
                            contentViewEventId = session.id,
                            adViewEventId = it.id,
                            adKey = it.adKey,
                            adBreakId = it.breakId,
                            adSlotId = it.slotId,
                            adDuration = it.duration,
                            playbackDuration = it.playbackDuration / 1000,
                            videoClipId = videoClipId
                    )
            )
        }
    }

    /**
     * Only the end event reports whether the ad was skipped.
     */
    override fun createAdEndEvent(session: VuitPlaybackSession.State): AdEndEvent? {
        return session.adSession?.let {
            AdEndEvent(
                    type = 101,
                    payload = DefaultAdEventPayload(
                            contentViewEventId = session.id,
                            adViewEventId = it.id,
                            adKey = it.adKey,
                            adBreakId = it.breakId,
                            adSlotId = it.slotId,
                            adDuration = it.duration,
                            playbackDuration = it.playbackDuration / 1000,
                            videoClipId = videoClipId,
                            adSkipped = it.skipped
                    )
            )
        }
    }

    /**
     * Sends the same fields as the start event under type 114, and no skipped flag.
     */
    override fun createAdInterruptedEvent(session: VuitPlaybackSession.State): AdInterruptedEvent? {
        return session.adSession?.let {
            AdInterruptedEvent(
                    type = 114,
                    payload = DefaultAdEventPayload(
                            contentViewEventId = session.id,
                            adViewEventId = it.id,
                            adKey = it.adKey,
                            adBreakId = it.breakId,
                            adSlotId = it.slotId,
                            adDuration = it.duration,
                            playbackDuration = it.playbackDuration / 1000,
                            videoClipId = videoClipId
                    )
            )
        }
    }

    /**
     * The caller's error text goes into errorMessage; like the request event, it sends no duration
     * fields.
     */
    override fun createAdErrorEvent(session: VuitPlaybackSession.State, error: String): AdErrorEvent? {
        return session.adSession?.let {
            AdErrorEvent(
                    type = 106,
                    payload = DefaultAdEventPayload(
                            contentViewEventId = session.id,
                            adViewEventId = it.id,
                            adKey = it.adKey,
                            adBreakId = it.breakId,
                            adSlotId = it.slotId,
                            videoClipId = videoClipId,
                            errorMessage = error
                    )
            )
        }
    }
}
