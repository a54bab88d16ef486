/*
 * Base for queue events that are also log entries; the use case saves only these.
 */
package com.rallatix.player

import com.rallatix.domain.model.LogEntry

sealed class LoggedPlaybackEvent(
    eventCode: Int,
    payload: DwidioMediaSource.EventPayload,
)
    : LogEntry(eventCode, payload), DwidioMediaSource.Event
