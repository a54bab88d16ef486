/*
 * Builds the analytics event objects for one playback of an EventItem, turning a
 * VuitPlaybackSession.State snapshot into start, end, update and ad events with numeric type
 * codes. Two flags choose the payload shape: isEpisodeStream is checked first and keys events by
 * associatedContentId, while isVodStream and the default case key them by mediaId. The update
 * event depends only on whether the event is past, and ad events depend only on isEpisodeStream.
 * Session times are divided by 1000 before sending. eventId, not mediaId, is the id handed to
 * DefaultMediaSource along with the url and ads.
 */
package com.rallatix.player

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.isPastEvent
import com.rallatix.domain.model.Ad

/**
 * Session and ad events for a live event.
 */
class LoadLiveEventStreamResults(
    private val liveEvent: EventItem,
    val mediaId: Int,
    private val eventId: Int,
    private val associatedContentId: Int?,
    val contentName: String?,
    private val isEpisodeStream: Boolean,
    private val isVodStream: Boolean,
    url: String,
    ads: List<Ad>,
) : DefaultMediaSource<EventItem>(liveEvent, url, ads, eventId) {

    /**
     * Every branch sends type 1125 and the same contentViewEventId, eventId and playbackStart;
     * only mediaId and contentId differ. Because isEpisodeStream is tested before isVodStream, a
     * source with both flags true gets the episode payload.
     */
    override fun createStartEvent(session: VuitPlaybackSession.State): StartEvent {
        // Episode streams send a null mediaId and pass associatedContentId as it is, so it can be
        // null here because start events apply no fallback.
        return if (isEpisodeStream) {
            StartEvent(
                1125,
                LiveEventSessionMediaPayload(
                    contentViewEventId = session.id,
                    eventId = eventId,
                    mediaId = null,
                    contentId = associatedContentId,
                    playbackStart = session.start / 1000,
                ),
            )
        } else if (isVodStream) {
            // VOD streams identify the content by mediaId and leave contentId null.
            StartEvent(
                1125,
                LiveEventSessionMediaPayload(
                    contentViewEventId = session.id,
                    eventId = eventId,
                    mediaId = mediaId,
                    contentId = null,
                    playbackStart = session.start / 1000,
                ),
            )
        } else {
            // Plain live playback carries the same fields as the VOD branch.
            StartEvent(
                1125,
                LiveEventSessionMediaPayload(
                    contentViewEventId = session.id,
                    eventId = eventId,
                    mediaId = mediaId,
                    contentId = null,
                    playbackStart = session.start / 1000,
                ),
            )
        }
    }

    /**
     * End events use type 1126 and repeat the start fields, then add end and duration values from
     * the same session, each divided by 1000.
     */
    override fun createEndEvent(session: VuitPlaybackSession.State): EndEvent {
        // Episode end events keep the start event's id choice: a null mediaId, and
        // associatedContentId as contentId.
        return if (isEpisodeStream) {
            EndEvent(
                1126,
                payload = LiveEventSessionMediaPayload(
                    contentViewEventId = session.id,
                    eventId = eventId,
                    mediaId = null,
                    contentId = associatedContentId,
                    playbackStart = session.start / 1000,
                    playbackEnd = session.end / 1000,
                    playbackDuration = session.duration / 1000,
                    playheadMaximum = session.playheadMax / 1000,
                    playheadMinimum = session.playheadMin / 1000,
                ),
            )
        } else if (isVodStream) {
            // VOD end events add playheadMaximum and playheadMinimum, which the plain live branch
            // below leaves out.
            EndEvent(
                1126,
                payload = LiveEventSessionMediaPayload(
                    contentViewEventId = session.id,
                    eventId = eventId,
                    mediaId = mediaId,
                    contentId = null,
                    playbackStart = session.start / 1000,
                    playbackEnd = session.end / 1000,
                    playbackDuration = session.duration / 1000,
                    playheadMaximum = session.playheadMax / 1000,
                    playheadMinimum = session.playheadMin / 1000,
                ),
            )
        } else {
            // Plain live end events stop at playbackDuration, so no playhead range is sent.
            EndEvent(
                1126,
                payload = LiveEventSessionMediaPayload(
                    contentViewEventId = session.id,
                    eventId = eventId,
                    mediaId = mediaId,
                    contentId = null,
                    playbackStart = session.start / 1000,
                    playbackEnd = session.end / 1000,
                    playbackDuration = session.duration / 1000,
                ),
            )
        }
    }

    /**
     * playbackEnd here comes from session.end.
     */
    override fun createUpdateEvent(session: VuitPlaybackSession.State): UpdateEvent {
        // Only past events take playheadMaximum from the session. Any other event always sends 0.
        return if (liveEvent.isPastEvent) {
            // For a past event the playhead comes from the session: a playheadMax of 95_750 is
            // sent as 95, because Long division drops the remainder.
            UpdateEvent(
                payload = UpdatePayload(
                    contentViewEventId = session.id,
                    playbackEnd = session.end / 1000,
                    playbackDuration = session.duration / 1000,
                    playheadMaximum = session.playheadMax / 1000,
                ),
            )
        } else {
            // When isPastEvent is false, end and duration still come from the session and only the
            // playhead is fixed at 0. Neither stream flag affects update events.
            UpdateEvent(
                payload = UpdatePayload(
                    contentViewEventId = session.id,
                    playbackEnd = session.end / 1000,
                    playbackDuration = session.duration / 1000,
                    playheadMaximum = 0L,
                ),
            )
        }
    }

    /**
     * Returns null when session.adSession is null. Episode streams use code 1008 with a content
     * payload, and every other stream uses 108 with a mediaId payload.
     */
    override fun createAdRequestEvent(session: VuitPlaybackSession.State): AdRequestEvent? {
        return session.adSession?.let {
            // isVodStream is not consulted for ad events, so a VOD source falls to the else branch
            // with the same codes as plain live playback.
            if (isEpisodeStream)
                // contentId falls back to eventId when associatedContentId is null.
                AdRequestEvent(
                    1008,
                    payload = ContentAdSessionMediaPayload(
                        contentViewEventId = session.id,
                        adViewEventId = it.id,
                        adKey = it.adKey,
                        adBreakId = it.breakId,
                        adSlotId = it.slotId,
                        contentId = associatedContentId ?: eventId,
                    ),
                )
            else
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
     * Ad start events pass it.duration unchanged but divide it.playbackDuration by 1000, so the
     * two durations are not scaled alike. The codes are 1007 for episode streams and 107
     * otherwise.
     */
    override fun createAdStartEvent(session: VuitPlaybackSession.State): AdStartEvent? {
        return session.adSession?.let {
            if (isEpisodeStream)
                // With a null associatedContentId, contentId falls back to eventId, so an episode
                // event with eventId 42 and no associated content sends contentId 42.
                AdStartEvent(
                    1007,
                    payload = ContentAdSessionMediaPayload(
                        contentViewEventId = session.id,
                        adViewEventId = it.id,
                        adKey = it.adKey,
                        adBreakId = it.breakId,
                        adSlotId = it.slotId,
                        contentId = associatedContentId ?: eventId,
                        adDuration = it.duration,
                        playbackDuration = it.playbackDuration / 1000,
                    ),
                )
            else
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

    /**
     * Ad end events use 1001 for episode streams and 101 otherwise.
     */
    override fun createAdEndEvent(session: VuitPlaybackSession.State): AdEndEvent? {
        return session.adSession?.let {
            if (isEpisodeStream)
                // The episode payload has no adSkipped field, so only the non-episode branch
                // reports whether the ad was skipped.
                AdEndEvent(
                    1001,
                    payload = ContentAdSessionMediaPayload(
                        contentViewEventId = session.id,
                        adViewEventId = it.id,
                        adKey = it.adKey,
                        adBreakId = it.breakId,
                        adSlotId = it.slotId,
                        contentId = associatedContentId ?: eventId,
                        adDuration = it.duration,
                        playbackDuration = it.playbackDuration / 1000,
                    ),
                )
            else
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

    /**
     * Interrupted ads use 1010 for episode streams and 114 otherwise, and carry the same duration
     * fields as ad start.
     */
    override fun createAdInterruptedEvent(session: VuitPlaybackSession.State): AdInterruptedEvent? {
        return session.adSession?.let {
            if (isEpisodeStream)
                AdInterruptedEvent(
                    1010,
                    payload = ContentAdSessionMediaPayload(
                        contentViewEventId = session.id,
                        adViewEventId = it.id,
                        adKey = it.adKey,
                        adBreakId = it.breakId,
                        adSlotId = it.slotId,
                        contentId = associatedContentId ?: eventId,
                        adDuration = it.duration,
                        playbackDuration = it.playbackDuration / 1000,
                    ),
                )
            else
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

    /**
     * The error text is passed through as errorMessage. The codes are 1006 for episode streams and
     * 106 otherwise, and no durations are sent.
     */
    override fun createAdErrorEvent(session: VuitPlaybackSession.State, error: String): AdErrorEvent? {
        return session.adSession?.let {
            // Like the other episode ad events, contentId prefers associatedContentId and falls
            // back to eventId.
            if (isEpisodeStream)
                AdErrorEvent(
                    1006,
                    payload = ContentAdSessionMediaPayload(
                        contentViewEventId = session.id,
                        adViewEventId = it.id,
                        adKey = it.adKey,
                        adBreakId = it.breakId,
                        adSlotId = it.slotId,
                        contentId = associatedContentId ?: eventId,
                        errorMessage = error,
                    ),
                )
            else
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
