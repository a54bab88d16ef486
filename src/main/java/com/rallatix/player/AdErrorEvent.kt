/*
 * Ad error event whose type and payload go to LoggedPlaybackEvent.
 */
package com.rallatix.player

class AdErrorEvent(type: Int, payload: DwidioMediaSource.EventPayload) :
    LoggedPlaybackEvent(type, payload)
