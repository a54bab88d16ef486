/*
 * Turns a live channel's schedule item and channel into a media source with no ads. It builds
 * start, end and update reports from a playback session state. Start and end share one payload
 * made from the session id and the channel's media and station ids. Updates carry only the session
 * id and timing values.
 */
package com.rallatix.player

import com.rallatix.domain.api.syncbak.whitelabel.api.models.ScheduleItem
import com.rallatix.domain.model.ChannelItem

internal class LiveChannelSessionResults(
    val scheduleItem: ScheduleItem,
    val channel: ChannelItem,
    url: String,
    sourceId: Int
) : DefaultMediaSource<ScheduleItem>(scheduleItem, url, emptyList(), sourceId), LiveChannelMediaSource {
    /**
     * The channel's stationId fills the payload's channelId slot.
     */
    override fun createStartEvent(session: VuitPlaybackSession.State): StartEvent =
            StartEvent(
                    type = 1133,
                    payload = LiveChannelSessionMediaPayload(
                            session.id,
                            channel.mediaId,
                            channel.stationId
                    )
            )

    // Start and end are reported with the same event type.
    override fun createEndEvent(session: VuitPlaybackSession.State): EndEvent =
            EndEvent(
                    type = 1133,
                    payload = LiveChannelSessionMediaPayload(
                            session.id,
                            channel.mediaId,
                            channel.stationId
                    )
            )

    /**
     * End and duration are divided by 1000 with integer truncation, so 65999 becomes 65; playhead
     * maximum is always sent as 0.
     */
    override fun createUpdateEvent(session: VuitPlaybackSession.State): UpdateEvent =
            UpdateEvent(
                    UpdatePayload(
                            contentViewEventId = session.id,
                            playbackEnd = session.end / 1000,
                            playbackDuration = session.duration / 1000,
                            playheadMaximum = 0L
                    )
            )

    override fun toString(): String = "LiveChannelSessionResults(channel=$channel, program=$scheduleItem)"
}
