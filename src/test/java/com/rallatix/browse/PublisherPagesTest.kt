package com.rallatix.browse

import android.content.Intent
import android.view.View
import com.rallatix.R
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

@RunWith(AppRunner::class)
class PublisherPagesTest {

    private lateinit var main: MainActivity
    private lateinit var page: View

    private fun category(name: String) = assertEquals(listOf("Trail Tales", "Videos", "Clips", "Contact Us"),
        Screen.pick(main, page.findViewById(R.id.clSelectionsPublisher), name))

    /** What a tap on the item starts. */
    private fun play(item: String): Intent {
        Screen.click(page, item)
        return Screen.playback(main).also { assertEquals(401, it.getIntExtra("com.syncbak.dwidio.ui.player.publisherId", -1)) }
    }

    /** J10: a publisher card opens its page: info card, seasons and episodes, VODs by date, contacts; items play. */
    @Test
    fun publisherPageShowsItsGroupsAndPlaysItems() {
        main = AppHost.launch() as MainActivity
        page = Screen.publisherPage(main, "Trailside Outdoors")
        AppHost.waitFor("the page") { "High Country" in Screen.texts(page) }
        // info card, then the first category: the show's seasons and the first season's episodes
        assertEquals(listOf("Riverton, WY", "Favorite", "Hiking, fishing and camping across the West.",
            "Trail Tales", "Trail Tales", "Season 1", "Season 2", "High Country"), Screen.texts(page).take(8))
        Screen.click(page, "Season 2")
        AppHost.waitFor("season 2") { "Canyon Walls" in Screen.texts(page) && "High Country" !in Screen.texts(page) }
        assertEquals(6012, play("Night Sky").getIntExtra("com.syncbak.dwidio.ui.player.episodeId", -1))

        // VODs under date chips, newest first
        category("Videos")
        val fourDaysAgo = SimpleDateFormat("M/d/yy").format(Date(System.currentTimeMillis() - 4 * 86_400_000L))
        val shown = Screen.texts(page)
        assertEquals(listOf("Videos", "Yesterday", fourDaysAgo, "Wind River Range: The Full Trek"),
            shown.subList(shown.indexOf("Videos") + 1, shown.indexOf("Videos") + 5))
        Screen.click(page, fourDaysAgo)
        AppHost.waitFor("the older videos") { "Fly Fishing Basics" in Screen.texts(page) }
        assertEquals(7002, play("Fly Fishing Basics").getIntExtra("com.syncbak.dwidio.ui.player.vodId", -1))

        category("Clips") // newest first: the moose, three hours old
        AppHost.waitFor("the clips") { "Moose at the Trailhead" in Screen.texts(page) }
        assertEquals(8001, play("Moose at the Trailhead").getIntExtra("com.syncbak.dwidio.ui.player.clipId", -1))

        category("Contact Us")
        val contacts = Screen.texts(page)
        assertTrue(contacts.containsAll(listOf("Producers", "Trailside team: https://trailside.example", "Technical Support")))
    }

    /** J11: side menu "Shows": the groups' dropdown over a grid of shows; a show opens its publisher's page. */
    @Test
    fun showsByGroupOpenTheirPublisher() {
        val main = AppHost.launch() as MainActivity
        Screen.sideMenu(main, "Shows")
        val root = Screen.await<ShowsFragment>(main).requireView()
        AppHost.waitFor("the shows") { "Springfield Tonight" in Screen.texts(root) }
        assertEquals(listOf("Shows", "All Shows", "Trail Tales", "Supper Club", "Springfield Tonight"), Screen.texts(root))

        assertEquals(listOf("All Shows", "Outdoors", "Food", "News"), Screen.pick(main, root.findViewById(R.id.clSelectionsPublisher), "Food"))
        AppHost.waitFor("the Food group") { Screen.texts(root) == listOf("Shows", "Food", "Supper Club") }

        Screen.click(root, "Supper Club")
        val page = Screen.await<PublisherFragment>(main)
        assertEquals(402, page.requireArguments().getInt("publisherId"))
        AppHost.waitFor("Kitchen Table Media's page") { "Weeknight cooking for real kitchens." in Screen.texts(page.requireView()) }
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
        val favorites = Screen.await<FavoriteFragment>(main).requireView()
        AppHost.waitFor("the favorites") { "WSPF 5 Springfield" in Screen.texts(favorites) }
        Screen.click(favorites, "WSPF 5 Springfield")
        val page = Screen.await<PublisherFragment>(main).requireView()
        AppHost.waitFor("the page") { "WSPF 5.2 Weather" in Screen.texts(page) }
        assertEquals(listOf("WSPF", "Springfield, IL", "Favorite", "Springfield's news leader since 1953.", "Watch Live"),
            Screen.texts(page).take(5))
        assertTrue(page.findViewById<View>(R.id.favoriteButtonChip).isSelected)
        Screen.click(page, "WSPF 5.2 Weather")
        val live = shadowOf(main).nextStartedActivity
        assertEquals(LiveChannelPlaybackActivity::class.java.name, live.component!!.className)
        assertEquals(1011, live.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))
        assertEquals(301, live.getIntExtra("com.syncbak.dwidio.ui.player.publisherId", -1))

        val categories = page.findViewById<View>(R.id.clSelectionsPublisher)
        Screen.pick(main, categories, "Springfield Tonight")
        AppHost.waitFor("the show's episodes") { "The New Bridge" in Screen.texts(page) }
        assertFalse(page.findViewById<View>(R.id.headerListPublisher).isShown)
        assertEquals(listOf("Springfield Tonight", "The New Bridge"), Screen.texts(page).drop(5).take(2))

        Screen.pick(main, categories, "Live Events")
        AppHost.waitFor("the live events") { "Live" in Screen.texts(page) }
        Screen.click(page, "Live")
        val event = shadowOf(main).nextStartedActivity
        assertEquals(9001, event.getIntExtra(LiveEventActivity.EXTRA_CONTENT_ID, -1))
        assertEquals(301, event.getIntExtra(LiveEventActivity.EXTRA_PUBLISHER_ID, -1))
    }

    /** When the service can't be reached, the page says there is no content instead of loading for good. */
    @Test
    fun unreachableServiceNoContentText() {
        val main = AppHost.launch() as MainActivity
        val home = Screen.await<HomeFragment>(main).requireView()
        AppHost.waitFor("the home feed's publishers") { "Trailside Outdoors" in Screen.texts(home) }
        AppHost.backend().stop()
        Screen.click(home, "Trailside Outdoors")
        val page = Screen.await<PublisherFragment>(main).requireView()
        AppHost.waitFor("the no-content text") { "No publisher content found" in Screen.texts(page) }
        assertFalse(page.findViewById<View>(R.id.progress).isShown)
    }
}
