package com.rallatix.browse

import android.app.Dialog
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.FavoriteFragment
import com.rallatix.home.fragments.HomeFragment
import com.rallatix.home.fragments.PublisherFragment
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppRunner::class)
class FavoritesTest {

    /** The favorites tab's two pages, as the user's favorites on the service are. */
    private fun favorites(main: MainActivity): Pair<List<String>, List<String>> {
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        val root = await<FavoriteFragment>(main).requireView()
        AppHost.waitFor("the favorites") { "Stations" in texts(root) && texts(root).size > 2 }
        val stations = texts(root)
        click(root, "Shows")
        AppHost.waitFor("the Shows page") { texts(root) != stations }
        return stations.drop(2) to texts(root).drop(2)
    }

    /** Taps the page's favorite chip; once the service has the change, a second passes (the page loads again then). */
    private fun toggleFavorite(page: View) {
        val sent = AppHost.backend().received().size
        page.findViewById<View>(R.id.favoriteButtonChip).performClick()
        AppHost.waitFor("the service to take it") { AppHost.backend().received().drop(sent).any { "favorite/" in it } }
        idle(1000)
    }

    /** Taps the chip; the chip shows the new state once the page has loaded again. */
    private fun toggle(page: View): Boolean {
        val was = page.findViewById<View>(R.id.favoriteButtonChip).isSelected
        toggleFavorite(page)
        AppHost.waitFor("the page again") { page.findViewById<View>(R.id.favoriteButtonChip).isSelected != was }
        return !was
    }

    /** The login prompt shown after the given one. */
    private fun prompt(after: Dialog?): View {
        AppHost.waitFor("the login prompt") { ShadowDialog.getLatestDialog().let { it !== after && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog().window!!.decorView.also { assertTrue("Log in for more features" in texts(it)) }
    }

    /** Signed in: the Stations and Shows pages list the user's favorites; the chip adds and removes one. */
    @Test
    fun favoritesFollowThePublisherChip() {
        AppHost.signIn()
        val main = AppHost.launch() as MainActivity
        val before = favorites(main)
        assertEquals(listOf("WSPF 5 Springfield", "Springfield, IL") to listOf("Trailside Outdoors", "Riverton, WY"), before)

        main.findViewById<View>(R.id.navigation_home).performClick()
        var page = publisherPage(main, "Kitchen Table Media")
        assertFalse(page.findViewById<View>(R.id.favoriteButtonChip).isSelected)
        assertEquals(true, toggle(page))
        assertEquals(listOf("Trailside Outdoors", "Riverton, WY", "Kitchen Table Media", "Springfield, IL"), favorites(main).second)

        click(content(main)!!.requireView(), "Kitchen Table Media")
        page = await<PublisherFragment>(main).requireView()
        AppHost.waitFor("Kitchen Table Media's page") { page.findViewById<View>(R.id.favoriteButtonChip)?.isSelected == true }
        assertEquals(false, toggle(page))
        assertEquals(before, favorites(main))
        assertEquals(listOf("POST /api/2.0/favorite/add", "POST /api/2.0/favorite/remove"),
            AppHost.backend().received().filter { "favorite/" in it })
    }

    /** A user without favorites reads "No favorites available"; with only a show's publisher the tab opens on Shows. */
    @Test
    fun noFavoritesTextAndShowsOnly() {
        AppHost.signIn("local-user-token-2") // a user with no favorites
        val main = AppHost.launch() as MainActivity
        val tab = main.findViewById<View>(R.id.navigation_favorites)
        tab.performClick()
        var root = await<FavoriteFragment>(main).requireView()
        AppHost.waitFor("the favorites") { "Stations" in texts(root) }
        assertEquals(listOf("Stations", "Shows", "No favorites available"), texts(root))

        main.findViewById<View>(R.id.navigation_home).performClick()
        toggleFavorite(publisherPage(main, "Trailside Outdoors"))
        tab.performClick()
        root = await<FavoriteFragment>(main).requireView()
        AppHost.waitFor("the Shows page") { root.findViewById<ViewPager2>(R.id.favoriteViewpager).currentItem == 1 }
        AppHost.waitFor("the show's publisher") { texts(root) == listOf("Stations", "Shows", "Trailside Outdoors", "Riverton, WY") }
    }

    /**
     * Signed out, the favorites tab asks to log in and "No" leaves the home tab as it was; the publisher page's
     * favorite chip asks too, sends nothing, and "Log in" starts the sign-in.
     */
    @Test
    fun favoritesAskToLogIn() {
        val main = AppHost.launch() as MainActivity
        val tab = main.findViewById<View>(R.id.navigation_favorites)
        tab.performClick()
        click(prompt(null), "No")
        AppHost.waitFor("the prompt gone") { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertTrue(content(main) is HomeFragment && main.findViewById<View>(R.id.navigation_home).isSelected)
        assertFalse(tab.isSelected)

        val page = publisherPage(main, "Trailside Outdoors")
        val before = ShadowDialog.getLatestDialog()
        page.findViewById<View>(R.id.favoriteButtonChip).performClick()
        click(prompt(before), "Log in")
        assertEquals("com.auth0.android.provider.AuthenticationActivity", started(main).component!!.className)
        assertFalse(AppHost.backend().received().any { "favorite/" in it })
    }
}
