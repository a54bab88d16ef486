/*
 * Ad interruption event whose type and payload go to LoggedPlaybackEvent.
 */
package com.rallatix.player

class AdInterruptedEvent(type: Int, payload: DwidioMediaSource.EventPayload) :
    LoggedPlaybackEvent(type, payload)
