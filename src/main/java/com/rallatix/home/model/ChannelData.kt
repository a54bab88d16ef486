package com.rallatix.home.model

/**
 * A channel row of the EPG grid. It is the key of the row's program list, so equality uses only
 * the channel (stationId and mediaId): a row built again for the same channel, with another
 * chCounter, replaces or removes the same row.
 */
class ChannelData {
    var stationId: Int = 0
    var mediaId: Int = 0
    var channelName: String = ""
    var channelNumber: Int = 0
    var chCounter: Int = 0
    var channelIcon: String = ""
    var location: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelData) return false
        return stationId == other.stationId && mediaId == other.mediaId
    }

    override fun hashCode(): Int = 31 * stationId + mediaId
}
