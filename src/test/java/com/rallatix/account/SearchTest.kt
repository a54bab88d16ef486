package com.rallatix.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.*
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

    /** The search screen [from] opened, once its first (empty) search has answered: "No data". */
    private fun searchOpenedBy(from: Activity): SearchActivity {
        val search = AppHost.next<SearchActivity>(from)
        idle(50)
        AppHost.waitFor("the first search") { search.findViewById<View>(R.id.search_term_notfound).visibility == View.VISIBLE }
        return search
    }

    /** Types a query into the search screen and lets its 1 s debounce run. */
    private fun SearchActivity.query(q: String) {
        findViewById<SearchView>(R.id.content_search).setQuery(q, false)
        idle(1000)
    }

    /** Searches, taps the result showing [label]; the search screen closes. */
    private fun select(search: SearchActivity, query: String, label: String) {
        search.query(query)
        tapRow(search.findViewById(R.id.content_search_results), label)
        assertTrue(search.isFinishing)
    }

    /** App-bar search icon -> query -> sections from the service; nothing found; a station opens its page. */
    @Test
    fun searchFindsSectionsAndOpensStation() {
        val main = AppHost.launch() as MainActivity
        main.findViewById<View>(R.id.ivSearch).performClick()
        val search = searchOpenedBy(main)
        val results = search.findViewById<RecyclerView>(R.id.content_search_results)
        val notFound = search.findViewById<TextView>(R.id.search_term_notfound)

        search.query("springfield")
        AppHost.waitFor("search results") { results.visibility == View.VISIBLE && results.adapter!!.itemCount > 0 }
        // all the rows, laid out on a screen tall enough for them
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 1080, 4000)
        val shown = texts(results)
        for (text in listOf("Stations", "WSPF 5 Springfield", "Shows", "Springfield Tonight", "Channels", "Live Events", "Springfield Marathon"))
            assertTrue("$text in $shown", text in shown)
        assertTrue(shown.indexOf("Stations") < shown.indexOf("Shows") && shown.indexOf("Shows") < shown.indexOf("Channels")
                && shown.indexOf("Channels") < shown.indexOf("Live Events"))

        search.query("zzqx")
        AppHost.waitFor("not-found text") { notFound.visibility == View.VISIBLE }
        assertEquals(View.GONE, results.visibility)
        assertEquals(search.getString(R.string.general_no_data), notFound.text.toString())

        select(search, "WSPF", "WSPF 5 Springfield")
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(301, shadowOf(search).resultIntent.getIntExtra(MainActivity.PUBLISHER_ID_FROM_SEARCH, 0))
        shadowOf(main).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals(301, await<PublisherFragment>(main).requireArguments().getInt("publisherId"))
    }

    /** Search's other results (side menu item 10 opens search too): a channel plays, a show opens its publisher, an event its page. */
    @Test
    fun channelShowAndEventResultsOpenTheirTargets() {
        val main = AppHost.launch() as MainActivity
        openMenu(main, "Search")
        var search = searchOpenedBy(main)
        select(search, "weather", "WSPF 5.2 Weather")
        val playback = started(search)
        assertEquals(LiveChannelPlaybackActivity::class.java.name, playback.component!!.className)
        assertEquals(1011, playback.getIntExtra(LiveChannelPlaybackActivity.EXTRA_STATION_ID, 0))
        assertEquals(5011, playback.getIntExtra(LiveChannelPlaybackActivity.EXTRA_CHANNEL_MEDIA_ID, 0))

        main.findViewById<View>(R.id.ivSearch).performClick()
        search = searchOpenedBy(main)
        select(search, "supper", "Supper Club")
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(402, shadowOf(search).resultIntent.getIntExtra(MainActivity.PUBLISHER_ID_FROM_SEARCH, 0))

        main.findViewById<View>(R.id.ivSearch).performClick()
        search = searchOpenedBy(main)
        select(search, "rodeo", "Riverton Rodeo Finals")
        val event = started(search)
        assertEquals(LiveEventActivity::class.java.name, event.component!!.className)
        assertEquals(9002, event.getIntExtra(LiveEventActivity.EXTRA_CONTENT_ID, 0))
    }
}
