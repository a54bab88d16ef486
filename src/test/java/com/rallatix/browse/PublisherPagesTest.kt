package com.rallatix.browse

import android.view.View
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.FavoriteFragment
import com.rallatix.home.fragments.HomeFragment
import com.rallatix.home.fragments.PublisherFragment
import com.rallatix.home.fragments.ShowsFragment
import com.rallatix.liveevent.LiveEventActivity
import com.rallatix.player.LiveChannelPlaybackActivity
import host.AppHost
import host.AppRunner
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Taps the card on the home feed (the home tab shows) and waits for the publisher page it opens. */
internal fun publisherPage(main: MainActivity, card: String): View {
    click(await<HomeFragment>(main).requireView(), card)
    val page = await<PublisherFragment>(main).requireView()
    AppHost.waitFor("the page") { page.findViewById<View>(R.id.favoriteButtonChip) != null }
    return page
}

@RunWith(AppRunner::class)
class PublisherPagesTest {

    /**
     * A publisher card opens its page: info card, seasons and episodes, VODs under date chips, contacts.
     * (Its items play in the playback tests.)
     */
    @Test
    fun publisherPageShowsItsSeasonsVideosByDateAndContacts() {
        val main = AppHost.launch() as MainActivity
        val page = publisherPage(main, "Trailside Outdoors")
        fun category(name: String) = assertEquals(listOf("Trail Tales", "Videos", "Clips", "Contact Us"),
            pick(page.findViewById(R.id.clSelectionsPublisher), name))
        AppHost.waitFor("the page") { "High Country" in texts(page) }
        // info card, then the first category: the show's seasons and the first season's episodes
        assertEquals(listOf("Riverton, WY", "Favorite", "Hiking, fishing and camping across the West.",
            "Trail Tales", "Trail Tales", "Season 1", "Season 2", "High Country"), texts(page).take(8))
        click(page, "Season 2")
        AppHost.waitFor("season 2") { "Canyon Walls" in texts(page) && "High Country" !in texts(page) }

        // VODs under date chips, newest first
        category("Videos")
        val fourDaysAgo = SimpleDateFormat("M/d/yy").format(Date(System.currentTimeMillis() - 4 * 86_400_000L))
        val shown = texts(page)
        assertEquals(listOf("Videos", "Yesterday", fourDaysAgo, "Wind River Range: The Full Trek"),
            shown.subList(shown.indexOf("Videos") + 1, shown.indexOf("Videos") + 5))
        click(page, fourDaysAgo)
        AppHost.waitFor("the older videos") { "Fly Fishing Basics" in texts(page) }

        category("Contact Us")
        assertTrue(texts(page).containsAll(listOf("Producers", "Trailside team: https://trailside.example", "Technical Support")))
    }

    /** Side menu "Shows": the groups' dropdown over a grid of shows; a show opens its publisher's page. */
    @Test
    fun showsByGroupOpenTheirPublisher() {
        val main = AppHost.launch() as MainActivity
        openMenu(main, "Shows")
        val root = await<ShowsFragment>(main).requireView()
        AppHost.waitFor("the shows") { "Springfield Tonight" in texts(root) }
        assertEquals(listOf("Shows", "All Shows", "Trail Tales", "Supper Club", "Springfield Tonight"), texts(root))

        assertEquals(listOf("All Shows", "Outdoors", "Food", "News"), pick(root.findViewById(R.id.clSelectionsPublisher), "Food"))
        AppHost.waitFor("the Food group") { texts(root) == listOf("Shows", "Food", "Supper Club") }

        click(root, "Supper Club")
        val page = await<PublisherFragment>(main)
        assertEquals(402, page.requireArguments().getInt("publisherId"))
        AppHost.waitFor("Kitchen Table Media's page") { "Weeknight cooking for real kitchens." in texts(page.requireView()) }
    }

    /**
     * A station's page (from a favorite): its call sign and favorite chip, its channels play live, a show of one
     * season lists its episodes with no season chips, and its live event opens with the publisher.
     */
    @Test
    fun stationPageChannelsSingleSeasonAndEvents() {
        AppHost.signIn()
        val main = AppHost.launch() as MainActivity
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        click(await<FavoriteFragment>(main).requireView(), "WSPF 5 Springfield")
        val page = await<PublisherFragment>(main).requireView()
        AppHost.waitFor("the page") { "WSPF 5.2 Weather" in texts(page) }
        assertEquals(listOf("WSPF", "Springfield, IL", "Favorite", "Springfield's news leader since 1953.", "Watch Live"),
            texts(page).take(5))
        assertTrue(page.findViewById<View>(R.id.favoriteButtonChip).isSelected)
        click(page, "WSPF 5.2 Weather")
        val live = shadowOf(main).nextStartedActivity
        assertEquals(LiveChannelPlaybackActivity::class.java.name, live.component!!.className)
        assertEquals(1011, live.getIntExtra(LiveChannelPlaybackActivity.EXTRA_STATION_ID, -1))
        assertEquals(301, live.getIntExtra("com.syncbak.dwidio.ui.player.publisherId", -1))

        val categories = page.findViewById<View>(R.id.clSelectionsPublisher)
        pick(categories, "Springfield Tonight")
        AppHost.waitFor("the show's episodes") { "The New Bridge" in texts(page) }
        assertFalse(page.findViewById<View>(R.id.headerListPublisher).isShown)
        assertEquals(listOf("Springfield Tonight", "The New Bridge"), texts(page).drop(5).take(2))

        pick(categories, "Live Events")
        click(page, "Live")
        val event = shadowOf(main).nextStartedActivity
        assertEquals(9001, event.getIntExtra(LiveEventActivity.EXTRA_CONTENT_ID, -1))
        assertEquals(301, event.getIntExtra(LiveEventActivity.EXTRA_PUBLISHER_ID, -1))
    }

    /** When the service can't be reached, the page says there is no content instead of loading for good. */
    @Test
    fun unreachableServiceNoContentText() {
        val main = AppHost.launch() as MainActivity
        val home = await<HomeFragment>(main).requireView()
        AppHost.waitFor("the home feed's publishers") { "Trailside Outdoors" in texts(home) }
        AppHost.backend().stop()
        click(home, "Trailside Outdoors")
        val page = await<PublisherFragment>(main).requireView()
        AppHost.waitFor("the no-content text") { "No publisher content found" in texts(page) }
        assertFalse(page.findViewById<View>(R.id.progress).isShown)
    }
}
