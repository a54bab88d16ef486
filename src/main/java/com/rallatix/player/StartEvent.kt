/*
 * Logged event marked Resumed that, unlike ResumeEvent, never starts the ad-context job.
 */
package com.rallatix.player

class StartEvent(
    type: Int,
    payload: DwidioMediaSource.EventPayload,
) : LoggedPlaybackEvent(type, payload), Resumed
