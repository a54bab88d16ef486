/*
 * Ad end event whose type and payload go to LoggedPlaybackEvent.
 */
package com.rallatix.player

class AdEndEvent(type: Int, payload: DwidioMediaSource.EventPayload) :
    LoggedPlaybackEvent(type, payload) {
}
