/*
 * Carries playback details for a past event: a playlist url, playback data and a session id, all
 * nullable and reassignable.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents

data class PastEventWatch(
    var playlistUrl: String?,
    var contentPlaybackData: ContentPlaybackData?,
    var vodPlaybackData: String?,
    var sessionId:String?
 ) {
    /**
     * A null field prints as the word null inside quotes.
     */
    override fun toString(): String {
        return "PastEventWatch{" +
                "playlistUrl = '" + playlistUrl + '\'' +
                ",contentPlaybackData = '" + contentPlaybackData + '\'' +
                ",vodPlaybackData = '" + vodPlaybackData + '\'' +
                ",sessionId = '" + sessionId + '\'' +
                "}"
    }
}
