package com.rallatix.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.PublisherFragment
import com.rallatix.liveevent.LiveEventActivity
import com.rallatix.player.LiveChannelPlaybackActivity
import com.rallatix.search.SearchActivity
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class SearchTest {

    /** J14: app-bar search icon -> query -> sections from the service; nothing found; a station opens its page. */
    @Test
    fun searchFindsSectionsAndOpensStation() {
        val main = AppHost.launch() as MainActivity
        main.findViewById<View>(R.id.ivSearch).performClick()
        val search = searchOpenedBy(main)
        val results = search.findViewById<RecyclerView>(R.id.content_search_results)
        val notFound = search.findViewById<TextView>(R.id.search_term_notfound)

        search.query("springfield")
        AppHost.waitFor("search results") { results.visibility == View.VISIBLE && results.adapter!!.itemCount > 0 }
        val shown = rowTexts(results)
        for (text in listOf("Stations", "WSPF 5 Springfield", "Shows", "Springfield Tonight", "Channels", "Live Events", "Springfield Marathon"))
            assertTrue("$text in $shown", text in shown)
        assertTrue(shown.indexOf("Stations") < shown.indexOf("Shows") && shown.indexOf("Shows") < shown.indexOf("Channels")
                && shown.indexOf("Channels") < shown.indexOf("Live Events"))

        search.query("zzqx")
        AppHost.waitFor("not-found text") { notFound.visibility == View.VISIBLE }
        assertEquals(View.GONE, results.visibility)
        assertEquals(search.getString(R.string.general_no_data), notFound.text.toString())

        search.query("WSPF")
        AppHost.waitFor("station result") { results.visibility == View.VISIBLE }
        rowShowing(results, "WSPF 5 Springfield")!!.performClick()
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(301, shadowOf(search).resultIntent.getIntExtra("PUBLISHER_ID_FROM_SEARCH", 0))

        shadowOf(main).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer)
        assertTrue("$page", page is PublisherFragment)
        assertEquals(301, page!!.requireArguments().getInt("publisherId"))
    }

    /** Searches, taps the result showing [label]; the search screen closes. */
    private fun select(search: SearchActivity, query: String, label: String) {
        search.query(query)
        val results = search.findViewById<RecyclerView>(R.id.content_search_results)
        AppHost.waitFor("the result $label") { rowShowing(results, label) != null }
        rowShowing(results, label)!!.performClick()
        assertTrue(search.isFinishing)
    }

    /** J14's other results (side menu item 10 opens search too): a channel plays, a show opens its publisher, an event its page. */
    @Test
    fun channelShowAndEventResultsOpenTheirTargets() {
        val main = AppHost.launch() as MainActivity
        AppHost.waitFor("the menu's pages") { main.tempListForExtraMenu.isNotEmpty() }
        main.findViewById<View>(R.id.navigation_more).performClick()
        idle()
        val menu = main.supportFragmentManager.findFragmentByTag("SideMenuFragment")!!.requireView().findViewById<RecyclerView>(R.id.rvMenu)
        AppHost.waitFor("the menu's Search item") { rowShowing(menu, "Search") != null }
        rowShowing(menu, "Search")!!.performClick()
        var search = searchOpenedBy(main)
        select(search, "weather", "WSPF 5.2 Weather")
        val playback = waitStarted(search)
        assertEquals(LiveChannelPlaybackActivity::class.java.name, playback.component!!.className)
        assertEquals(1011, playback.getIntExtra("com.syncbak.dwidio.ui.player.stationId", 0))
        assertEquals(5011, playback.getIntExtra("com.syncbak.dwidio.ui.player.channelMediaId", 0))

        main.findViewById<View>(R.id.ivSearch).performClick()
        search = searchOpenedBy(main)
        select(search, "supper", "Supper Club")
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer)
        assertTrue("$page", page is PublisherFragment)
        assertEquals(402, page!!.requireArguments().getInt("publisherId"))

        main.findViewById<View>(R.id.ivSearch).performClick()
        search = searchOpenedBy(main)
        select(search, "rodeo", "Riverton Rodeo Finals")
        val event = waitStarted(search)
        assertEquals(LiveEventActivity::class.java.name, event.component!!.className)
        assertEquals(9002, event.getIntExtra("com.syncbak.dwidio.ui.liveevent.live_event_detail_activity:contentId", 0))
    }
}
