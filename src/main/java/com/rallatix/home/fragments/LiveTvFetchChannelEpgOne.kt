/*
 * Asks the fragment's liveModel to fetch the EPG schedule for one channel.
 */
package com.rallatix.home.fragments

import com.rallatix.domain.model.ChannelItem

internal fun LiveTvFragment.fetchChannelEpgOne(channel: ChannelItem) {
    liveModel.fetchChannelEPGSchedule(channel)
}
