package com.rallatix.start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.await
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.HomeFragment
import com.rallatix.playback.opened
import com.rallatix.player.LiveChannelPlaybackActivity
import com.rallatix.splash.ui.activity.SplashActivity
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class HomeFeedTest {

    /**
     * The home tab shows the marquee with its dots, the pills and the content rows of page 1 (sorted by order,
     * empty rows dropped); a channel's marquee starts live playback. (The row cards' taps start the playback, event
     * and publisher tests.)
     */
    @Test
    fun homeFeedShowsPageOneAndCardsOpenTheirTargets() {
        val main = AppHost.launch()
        val rows = main.findViewById<RecyclerView>(R.id.rvHome)
        val marquee = main.findViewById<RecyclerView>(R.id.pager_marquee)
        AppHost.waitFor("the home feed") { rows.adapter!!.itemCount > 0 && (marquee.adapter?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Trail Tales", "Watch WSPF 5 live", "Springfield Marathon", "News"),
            texts(marquee, R.id.btnMoreInfo))
        assertEquals(listOf("News", "Outdoors", "Food", "Coming Soon"), texts(main.findViewById(R.id.rvPagerButtons), R.id.button))
        assertEquals(listOf("Live Now", "Local Stations", "Popular Shows", "Publishers", "Coming Up"),
            texts(rows, R.id.nestedGroupLabel))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.worm_dots_indicator).visibility)

        item(marquee, 1).findViewById<View>(R.id.btnMoreInfo).performClick()
        val live = shadowOf(main).nextStartedActivity
        assertEquals(LiveChannelPlaybackActivity::class.java.name, live.component!!.className)
        assertEquals(1001, live.getIntExtra(LiveChannelPlaybackActivity.EXTRA_STATION_ID, -1))
    }

    /** A home screen that the system recreates from its saved state loads its feed again. */
    @Test
    fun recreatedHomeScreenLoadsItsFeed() {
        AppHost.device()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = opened<MainActivity>(splash).recreate().get()
        val rows = await<HomeFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvHome)
        AppHost.waitFor("the home feed") { rows.adapter!!.itemCount > 0 }
    }

    companion object {
        /** The view of the list's item at the position, scrolled into view (a list lays out only what fits). */
        fun item(list: RecyclerView, position: Int): View {
            list.scrollToPosition(position)
            AppHost.waitFor("item $position of a list") { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        /** The text of one view in each of the list's items. */
        fun texts(list: RecyclerView, id: Int): List<String> =
            (0 until list.adapter!!.itemCount).map { item(list, it).findViewById<TextView>(id).text.toString() }
    }
}
