package com.rallatix.home.fragments

import com.rallatix.domain.model.ChannelItem

/**
 * Implemented by the host activity of LiveTvFragment: a tapped channel or program opens it.
 */
interface EpgInterFace {
    fun onScheduleClicked(item: ChannelItem, fromPublisherScreen: Boolean)
}
