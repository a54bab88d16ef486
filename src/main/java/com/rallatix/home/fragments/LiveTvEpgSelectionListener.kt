/*
 * Turns guide taps into schedule requests. Selecting a program or a channel stops EPG loading,
 * then passes the matching filtered channel and true to the fragment's epgInterFace.
 */
package com.rallatix.home.fragments

import com.sgerges.epgview.core.AbsLayoutContainer
import com.sgerges.epgview.core.EPGView
import com.rallatix.home.model.ProgramData

internal class LiveTvEpgSelectionListener(
    private val fragment: LiveTvFragment,
) : EPGView.OnEPGItemSelectedListener {
    override fun onProgramItemSelected(
        abstractLayout: AbsLayoutContainer?,
        channelPosition: Int,
        programPosition: Int,
        info: Any,
    ) {
        // Items that are not ProgramData and programs marked as past are ignored. The size check
        // skips a position past the filtered list, e.g. position 5 when it holds 5 channels.
        if (info is ProgramData && !info.isPast && channelPosition < fragment.channelArrayFilteredList.size) {
            fragment.liveModel.stopEpgLoading()
            fragment.epgInterFace?.onScheduleClicked(
                fragment.channelArrayFilteredList[channelPosition],
                true,
            )
        }
    }

    override fun onChannelItemSelected(
        abstractLayout: AbsLayoutContainer?,
        channelPosition: Int,
    ) {
        if (channelPosition < fragment.channelArrayFilteredList.size) {
            fragment.liveModel.stopEpgLoading()
            fragment.epgInterFace?.onScheduleClicked(
                fragment.channelArrayFilteredList[channelPosition],
                true,
            )
        }
    }
}
