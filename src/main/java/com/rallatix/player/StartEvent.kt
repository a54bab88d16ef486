package com.rallatix.player

/**
 * Saved as a log entry; it is not a ResumeEvent, so it schedules no ad-context job.
 */
class StartEvent(
    eventCode: Int,
    payload: DwidioMediaSource.EventPayload,
) : LoggedPlaybackEvent(eventCode, payload), Resumed
