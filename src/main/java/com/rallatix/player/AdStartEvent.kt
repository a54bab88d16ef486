/*
 * Ad start event whose type and payload go to LoggedPlaybackEvent.
 */
package com.rallatix.player

class AdStartEvent(type: Int, payload: DwidioMediaSource.EventPayload) :
    LoggedPlaybackEvent(type, payload) {
}
