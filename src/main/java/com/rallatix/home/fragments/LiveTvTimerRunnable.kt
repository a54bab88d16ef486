package com.rallatix.home.fragments

import android.view.View

// Clears the guide, shows the loading state and refetches the schedule of the current channel.
internal class LiveTvTimerRunnable(
    private val fragment: LiveTvFragment,
) : Runnable {
    /**
     * Stops the now-line timer first so it does not update while the guide is torn down and
     * rebuilt.
     */
    override fun run() {
        fragment.epgView.stopNowTimer()
        // The adapter is detached while the list is emptied and refilled with placeholder rows,
        // then reattached.
        fragment.epgView.adapter = null
        fragment.channelArrayFilteredList.clear()
        fragment.adapter?.updateDataWith(null)
        fragment.setDummyDataWithChannel()
        fragment.epgView.adapter = fragment.adapter
        fragment.loadGroupsProgress?.visibility = View.VISIBLE
        fragment.epgView.visibility = View.INVISIBLE
        fragment.binding.nowLineBar.root.visibility = View.INVISIBLE
        // Throws if counter is outside channelArrayList.
        fragment.fetchFromFileOrNetworkCall(fragment.channelArrayList[fragment.counter])
    }
}
