package com.rallatix.browse

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.rallatix.R
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.HomeFragment
import com.rallatix.home.fragments.PublisherFragment
import com.rallatix.liveevent.LiveEventActivity
import com.rallatix.player.VuitPlaybackActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** What the browse tests read off the screen and how they tap it, as a user would. */
object Screen {

    fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
        return out
    }

    /** The texts of the shown text views under v. */
    fun texts(v: View): List<String> =
        views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The shown view under v whose text is the given one. */
    fun withText(v: View, text: String): View =
        views(v).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" among ${texts(v)}")

    /** Taps the text where it shows under v: the nearest view that takes the click gets it. */
    fun click(v: View, text: String) {
        var target = withText(v, text)
        while (!target.hasOnClickListeners() && !target.isClickable) target = target.parent as? View ?: throw AssertionError("\"$text\" takes no click")
        target.performClick()
    }

    /** Opens the dropdown under the anchor and picks the entry; returns the entries it listed. */
    fun pick(main: MainActivity, anchor: View, entry: String): List<String> {
        val before = shadowOf(main.application).latestPopupWindow
        anchor.performClick()
        AppHost.waitFor("the dropdown") { shadowOf(main.application).latestPopupWindow.let { it !== before && texts(it.contentView).isNotEmpty() } }
        val popup = shadowOf(main.application).latestPopupWindow
        val entries = texts(popup.contentView)
        click(popup.contentView, entry)
        AppHost.waitFor("the dropdown closed") { !popup.isShowing }
        return entries
    }

    /** The fragment in the main screen's content area. */
    fun content(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer)

    inline fun <reified T : Fragment> await(main: MainActivity): T {
        AppHost.waitFor(T::class.java.simpleName) { content(main) is T && content(main)!!.view != null }
        return content(main) as T
    }

    /** Taps the card on the home feed (the home tab shows) and waits for the publisher page it opens. */
    fun publisherPage(main: MainActivity, card: String): View {
        val home = await<HomeFragment>(main).requireView()
        AppHost.waitFor("the home feed's \"$card\"") { card in texts(home) }
        click(home, card)
        val page = await<PublisherFragment>(main).requireView()
        AppHost.waitFor("the page") { page.findViewById<View>(R.id.favoriteButtonChip) != null }
        return page
    }

    /** Taps the page's favorite chip; once the service has the change, a second passes (the page loads again then). */
    fun toggleFavorite(page: View) {
        val sent = AppHost.backend().received().size
        page.findViewById<View>(R.id.favoriteButtonChip).performClick()
        AppHost.waitFor("the service to take it") { AppHost.backend().received().drop(sent).any { "favorite/" in it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The event's start (epoch seconds) as the service has it, and the date its card and screen show. */
    fun eventStart(id: Int): Long =
        JsonParser.parseString(URL(AppHost.backend().baseUrl() + "api/2.0/liveevents/$id").readText()).asJsonObject["start"].asLong

    fun eventDate(start: Long): String = SimpleDateFormat("MMM d, yyyy 'at' h:mm a").format(Date(start * 1000))

    /** Taps the event's card (by its date) on the home feed and returns the event screen it starts. */
    fun eventFromHome(main: MainActivity, start: Long): LiveEventActivity {
        val home = await<HomeFragment>(main).requireView()
        AppHost.waitFor("the home feed's event") { eventDate(start) in texts(home) }
        click(home, eventDate(start))
        return AppHost.next(main)
    }

    /** The on-demand playback the activity starts, once it does. */
    fun playback(from: Activity): Intent {
        AppHost.waitFor("the playback") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity.also { assertEquals(VuitPlaybackActivity::class.java.name, it.component!!.className) }
    }

    /** Opens the side menu from the bottom bar's more tab, scrolls to its item and taps it. */
    fun sideMenu(main: MainActivity, item: String) {
        main.findViewById<View>(R.id.navigation_more).performClick()
        AppHost.waitFor("the side menu's \"$item\"") {
            main.supportFragmentManager.findFragmentByTag("SideMenuFragment")?.view?.findViewById<RecyclerView>(R.id.rvMenu)
                ?.let { scrolledTo(it, item) } == true
        }
        click(main.supportFragmentManager.findFragmentByTag("SideMenuFragment")!!.requireView(), item)
    }

    /** Scrolls the list down a step unless the text shows in it already; true once it shows. */
    fun scrolledTo(list: RecyclerView, text: String): Boolean {
        if (text !in texts(list) && list.canScrollVertically(1)) list.scrollBy(0, list.height / 2)
        return text in texts(list)
    }

    /** A finger down and up (dx = 0) or dragged by dx at the view's point (x, y). */
    fun touch(v: View, x: Float, y: Float, dx: Float = 0f) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (dx != 0f) for (i in 1..4)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100L * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x + dx, y, 0))
    }

    /** Taps the middle of the child cell of the container that holds the view. */
    fun tapCell(container: ViewGroup, inside: View) {
        var cell = inside
        while (cell.parent !== container) cell = cell.parent as View
        touch(container, (cell.left + cell.right) / 2f, (cell.top + cell.bottom) / 2f)
    }
}
