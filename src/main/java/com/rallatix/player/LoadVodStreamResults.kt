/*
 * Builds the analytics events for one VOD playback from a VuitPlaybackSession.State snapshot.
 * Start (1120) and end (1121) events carry a session-level payload. Each ad event is built only
 * while the session holds an adSession, and it uses the same 100-range codes and
 * DefaultAdEventPayload as the non-episode live source. Session times are divided by 1000 before
 * sending. The class does not override createUpdateEvent, so it inherits DefaultMediaSource's, and
 * it passes mediaId to DefaultMediaSource as its id.
 */
package com.rallatix.player

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Vod
import com.rallatix.domain.model.Ad

/**
 * VOD source. Every event is keyed by mediaId, and stationId is sent as channelId.
 */
class LoadVodStreamResults(
    val vod: DwidioMediaSource.Media,
    val stationId: Int,
    val mediaId: Int,
    url: String,
    ads: List<Ad>,
) : DefaultMediaSource<Vod>(vod, url, ads, mediaId) {

    /**
     * The start payload holds only the id fields and playbackStart; the end values are sent later
     * by createEndEvent.
     */
    override fun createStartEvent(session: VuitPlaybackSession.State): StartEvent {
        return StartEvent(
            type = 1120,
            payload = VodSessionMediaPayload(
                contentViewEventId = session.id,
                mediaId = this.mediaId,
                channelId = stationId,
                playbackStart = session.start / 1000,
            ),
        )
    }

    /**
     * End events reuse the start ids and add end, duration and the playhead range, each divided by
     * 1000 like playbackStart.
     */
    override fun createEndEvent(session: VuitPlaybackSession.State): EndEvent {
        return EndEvent(
            type = 1121,
            payload = VodSessionMediaPayload(
                contentViewEventId = session.id,
                mediaId = this.mediaId,
                channelId = stationId,
                playbackStart = session.start / 1000,
                playbackEnd = session.end / 1000,
                playbackDuration = session.duration / 1000,
                playheadMaximum = session.playheadMax / 1000,
                playheadMinimum = session.playheadMin / 1000,
            ),
        )
    }

    /**
     * Ad events return null when the session has no adSession. All ad events carry mediaId.
     */
    override fun createAdRequestEvent(session: VuitPlaybackSession.State): AdRequestEvent? {
        return session.adSession?.let {
            // Ad request events send no durations, only the ad identifiers and mediaId.
            AdRequestEvent(
                108,
                payload = DefaultAdEventPayload(
                    contentViewEventId = session.id,
                    adViewEventId = it.id,
                    adKey = it.adKey,
                    adBreakId = it.breakId,
                    adSlotId = it.slotId,
                    mediaId = mediaId,
                ),
            )
        }
    }

    /**
     * Code 107 marks the ad start; its payload differs from the request only by the two duration
     * fields.
     */
    override fun createAdStartEvent(session: VuitPlaybackSession.State): AdStartEvent? {
        return session.adSession?.let {
            // adDuration is passed as it is, while playbackDuration is divided by 1000.
            AdStartEvent(
                107,
                payload = DefaultAdEventPayload(
                    contentViewEventId = session.id,
                    adViewEventId = it.id,
                    adKey = it.adKey,
                    adBreakId = it.breakId,
                    adSlotId = it.slotId,
                    adDuration = it.duration,
                    playbackDuration = it.playbackDuration / 1000,
                    mediaId = mediaId,
                ),
            )
        }
    }

    override fun createAdEndEvent(session: VuitPlaybackSession.State): AdEndEvent? {
        return session.adSession?.let {
            // Only the ad end event reports adSkipped, which it takes from the ad session.
            AdEndEvent(
                101,
                payload = DefaultAdEventPayload(
                    contentViewEventId = session.id,
                    adViewEventId = it.id,
                    adKey = it.adKey,
                    adBreakId = it.breakId,
                    adSlotId = it.slotId,
                    adDuration = it.duration,
                    playbackDuration = it.playbackDuration / 1000,
                    mediaId = mediaId,
                    adSkipped = it.skipped,
                ),
            )
        }
    }

    override fun createAdInterruptedEvent(session: VuitPlaybackSession.State): AdInterruptedEvent? {
        return session.adSession?.let {
            // Interrupted ads send the same fields as ad start, but under code 114.
            AdInterruptedEvent(
                114,
                payload = DefaultAdEventPayload(
                    contentViewEventId = session.id,
                    adViewEventId = it.id,
                    adKey = it.adKey,
                    adBreakId = it.breakId,
                    adSlotId = it.slotId,
                    adDuration = it.duration,
                    playbackDuration = it.playbackDuration / 1000,
                    mediaId = mediaId,
                ),
            )
        }
    }

    override fun createAdErrorEvent(session: VuitPlaybackSession.State, error: String): AdErrorEvent? {
        return session.adSession?.let {
            // The caller's error string goes out as errorMessage, and no durations are included.
            AdErrorEvent(
                106,
                payload = DefaultAdEventPayload(
                    contentViewEventId = session.id,
                    adViewEventId = it.id,
                    adKey = it.adKey,
                    adBreakId = it.breakId,
                    adSlotId = it.slotId,
                    mediaId = mediaId,
                    errorMessage = error,
                ),
            )
        }
    }
}
