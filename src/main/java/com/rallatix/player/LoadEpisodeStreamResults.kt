/*
 * Builds the analytics reports for one episode's playback: start and end events for the content
 * and five ad events for the current ad. Every payload uses the session id as contentViewEventId.
 * Content events use ContentSessionMediaPayload and ad events use ContentAdSessionMediaPayload,
 * both filled with named arguments so that unset fields keep the payload's defaults. Each ad
 * builder returns null when session.adSession is null, so no ad event exists outside an active ad
 * session.
 */
package com.rallatix.player

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.model.Ad

/**
 * Media source for an episode. contentId is both the base class source id and the contentId in every
 * payload. sponsorStationId may be null and is sent as stationId on start and end events only.
 */
@Suppress("unused")
class LoadEpisodeStreamResults(
    private val episode: Episode,
    private val contentId: Int,
    private val sponsorStationId: Int?,
    url: String,
    ads: List<Ad>
) : DefaultMediaSource<Episode>(episode, url, ads, contentId) {

    /**
     * Start sends only the start time divided by 1000, so 90500 becomes 90; end, duration and
     * playhead fields keep the payload's defaults.
     */
    override fun createStartEvent(session: VuitPlaybackSession.State): StartEvent =
            StartEvent(
                    type = 1003,
                    payload = ContentSessionMediaPayload(
                            contentViewEventId = session.id,
                            contentId = contentId,
                            playbackStart = session.start / 1000,
                            stationId = sponsorStationId
                    )
            )

    /**
     * The end event repeats the start time and adds end, duration and the playhead range, each
     * divided by 1000 with integer truncation; sponsorStationId is sent as given, null included.
     */
    override fun createEndEvent(session: VuitPlaybackSession.State): EndEvent =
            EndEvent(
                    type = 1000,
                    payload = ContentSessionMediaPayload(
                            contentViewEventId = session.id,
                            contentId = contentId,
                            playbackStart = session.start / 1000,
                            playbackEnd = session.end / 1000,
                            playbackDuration = session.duration / 1000,
                            playheadMaximum = session.playheadMax / 1000,
                            playheadMinimum = session.playheadMin / 1000,
                            stationId = sponsorStationId
                    )
            )

    /**
     * Request type 1008 carries only the ad identifiers and contentId, with no durations.
     */
    override fun createAdRequestEvent(session: VuitPlaybackSession.State): AdRequestEvent? {
        return session.adSession?.let { ad ->
            AdRequestEvent(
                    type = 1008,
                    payload = ContentAdSessionMediaPayload(
                            contentViewEventId = session.id,
                            adViewEventId = ad.id,
                            adKey = ad.adKey,
                            adBreakId = ad.breakId,
                            adSlotId = ad.slotId,
                            contentId = contentId
                    )
            )
        }
    }

    /**
     * Ad duration is sent unchanged while the ad's playbackDuration is divided by 1000, so 30999
     * becomes 30.
     */
    override fun createAdStartEvent(session: VuitPlaybackSession.State): AdStartEvent? {
        return session.adSession?.let { ad ->
            AdStartEvent(
                    type = 1007,
                    payload = ContentAdSessionMediaPayload(
                            contentViewEventId = session.id,
                            adViewEventId = ad.id,
                            adKey = ad.adKey,
                            adBreakId = ad.breakId,
                            adSlotId = ad.slotId,
                            contentId = contentId,
                            adDuration = ad.duration,
                            playbackDuration = ad.playbackDuration / 1000
                    )
            )
        }
    }

    /**
     * Built the same way as the start and interrupted payloads, differing only in type 1001; no
     * skipped flag is set.
     */
    override fun createAdEndEvent(session: VuitPlaybackSession.State): AdEndEvent? {
        return session.adSession?.let { ad ->
            AdEndEvent(
                    type = 1001,
                    payload = ContentAdSessionMediaPayload(
                            contentViewEventId = session.id,
                            adViewEventId = ad.id,
                            adKey = ad.adKey,
                            adBreakId = ad.breakId,
                            adSlotId = ad.slotId,
                            contentId = contentId,
                            adDuration = ad.duration,
                            playbackDuration = ad.playbackDuration / 1000
                    )
            )
        }
    }

    /**
     * Interrupted type 1010 sends the same fields as ad end, so the two differ only in event type.
     */
    override fun createAdInterruptedEvent(session: VuitPlaybackSession.State): AdInterruptedEvent? {
        return session.adSession?.let { ad ->
            AdInterruptedEvent(
                    type = 1010,
                    payload = ContentAdSessionMediaPayload(
                            contentViewEventId = session.id,
                            adViewEventId = ad.id,
                            adKey = ad.adKey,
                            adBreakId = ad.breakId,
                            adSlotId = ad.slotId,
                            contentId = contentId,
                            adDuration = ad.duration,
                            playbackDuration = ad.playbackDuration / 1000
                    )
            )
        }
    }

    /**
     * The error text goes into errorMessage and, as with the request event, no duration fields are
     * set.
     */
    override fun createAdErrorEvent(session: VuitPlaybackSession.State, error: String): AdErrorEvent? {
        return session.adSession?.let { ad ->
            AdErrorEvent(
                    type = 1006,
                    payload = ContentAdSessionMediaPayload(
                            contentViewEventId = session.id,
                            adViewEventId = ad.id,
                            adKey = ad.adKey,
                            adBreakId = ad.breakId,
                            adSlotId = ad.slotId,
                            contentId = contentId,
                            errorMessage = error
                    )
            )
        }
    }
}
