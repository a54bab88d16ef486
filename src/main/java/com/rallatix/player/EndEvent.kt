/*
 * Logged playback event that is also marked as Paused.
 */
package com.rallatix.player

class EndEvent(type: Int, payload: DwidioMediaSource.EventPayload) :
    LoggedPlaybackEvent(type, payload), Paused
