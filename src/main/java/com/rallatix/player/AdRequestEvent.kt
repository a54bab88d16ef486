/*
 * Ad request event whose type and payload go to LoggedPlaybackEvent.
 */
package com.rallatix.player

class AdRequestEvent(type: Int, payload: DwidioMediaSource.EventPayload) :
    LoggedPlaybackEvent(type, payload) {
}
