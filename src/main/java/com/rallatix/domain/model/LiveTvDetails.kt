/*
 * Live TV channels and markets; mediaId and stationId stay mutable after construction.
 */
package com.rallatix.domain.model

data class LiveTvDetails(
        val channels: List<ChannelItem>,
        val isAuthenticated: Boolean,
        val markets: List<MarketX>,
        val serverTime: Int,
        var mediaId: Int,
        var stationId: Int
)
