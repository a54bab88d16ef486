/*
 * Asks liveModel to fetch the channel's EPG schedule, the same call fetchChannelEpgOne makes.
 */
package com.rallatix.home.fragments

import com.rallatix.domain.model.ChannelItem

internal fun LiveTvFragment.fetchChannelEpgTwo(channel: ChannelItem) {
    liveModel.fetchChannelEPGSchedule(channel)
}
