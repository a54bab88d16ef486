package com.rallatix.player

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Vod
import com.rallatix.domain.model.Ad

/**
 * VOD source. Every event is keyed by mediaId, and stationId is sent as broadcasterId.
 */
class LoadVodStreamResults(
    val vod: DwidioMediaSource.Media,
    val stationId: Int,
    val mediaId: Int,
    url: String,
    ads: List<Ad>,
) : DefaultMediaSource<Vod>(vod, url, ads, mediaId) {

    override fun createStartEvent(session: VuitPlaybackSession.State): StartEvent {
        return StartEvent(
            type = 1120,
            payload = VodSessionMediaPayload(
                sessionId = session.id,
                mediaId = this.mediaId,
                broadcasterId = stationId,
                timestamp = session.start / 1000,
            ),
        )
    }

    /**
     * The end event keeps the start timestamp and adds the end, played time and playhead range.
     * Each value is divided by 1000 with truncation, e.g. 61999 becomes 61.
     */
    override fun createEndEvent(session: VuitPlaybackSession.State): EndEvent {
        return EndEvent(
            type = 1121,
            payload = VodSessionMediaPayload(
                sessionId = session.id,
                mediaId = this.mediaId,
                broadcasterId = stationId,
                timestamp = session.start / 1000,
                end = session.end / 1000,
                played = session.duration / 1000,
                playheadMax = session.playheadMax / 1000,
                playheadMin = session.playheadMin / 1000,
            ),
        )
    }

    /**
     * Ad events return null when the session has no adSession. All ad events use baseId = mediaId.
     */
    override fun createAdRequestEvent(session: VuitPlaybackSession.State): AdRequestEvent? {
        return session.adSession?.let {
            AdRequestEvent(
                108,
                payload = DefaultAdEventPayload(
                    sessionId = session.id,
                    adSessionId = it.id,
                    adId = it.adKey,
                    breakId = it.breakId,
                    slotId = it.slotId,
                    baseId = mediaId,
                ),
            )
        }
    }

    override fun createAdStartEvent(session: VuitPlaybackSession.State): AdStartEvent? {
        return session.adSession?.let {
            AdStartEvent(
                107,
                payload = DefaultAdEventPayload(
                    sessionId = session.id,
                    adSessionId = it.id,
                    adId = it.adKey,
                    breakId = it.breakId,
                    slotId = it.slotId,
                    duration = it.duration,
                    timestamp = it.playbackDuration / 1000,
                    baseId = mediaId,
                ),
            )
        }
    }

    /**
     * Only the end event reports whether the ad was skipped.
     */
    override fun createAdEndEvent(session: VuitPlaybackSession.State): AdEndEvent? {
        return session.adSession?.let {
            AdEndEvent(
                101,
                payload = DefaultAdEventPayload(
                    sessionId = session.id,
                    adSessionId = it.id,
                    adId = it.adKey,
                    breakId = it.breakId,
                    slotId = it.slotId,
                    duration = it.duration,
                    timestamp = it.playbackDuration / 1000,
                    baseId = mediaId,
                    skipped = it.skipped,
                ),
            )
        }
    }

    override fun createAdInterruptedEvent(session: VuitPlaybackSession.State): AdInterruptedEvent? {
        return session.adSession?.let {
            AdInterruptedEvent(
                114,
                payload = DefaultAdEventPayload(
                    sessionId = session.id,
                    adSessionId = it.id,
                    adId = it.adKey,
                    breakId = it.breakId,
                    slotId = it.slotId,
                    duration = it.duration,
                    timestamp = it.playbackDuration / 1000,
                    baseId = mediaId,
                ),
            )
        }
    }

    /**
     * The error event sends the message without ad duration or timestamp.
     */
    override fun createAdErrorEvent(session: VuitPlaybackSession.State, error: String): AdErrorEvent? {
        return session.adSession?.let {
            AdErrorEvent(
                106,
                payload = DefaultAdEventPayload(
                    sessionId = session.id,
                    adSessionId = it.id,
                    adId = it.adKey,
                    breakId = it.breakId,
                    slotId = it.slotId,
                    baseId = mediaId,
                    message = error,
                ),
            )
        }
    }
}
