/*
 * Logged event that always uses the fixed code 1113 with the given payload.
 */
package com.rallatix.player

class UpdateEvent(payload: DwidioMediaSource.EventPayload)
    : LoggedPlaybackEvent(1113, payload)
