package com.rallatix.flix

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.rallatix.R
import com.rallatix.home.FlixActivity
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class FlixTest {

    private fun Activity.pager() = findViewById<ViewPager2>(R.id.view_pager)
    private fun Activity.page(i: Int) = (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)?.itemView
    private fun Activity.playerOn(i: Int): Player? = page(i)?.findViewById<PlayerView>(R.id.playerView)?.player

    /** The Flix tab opens the feed of the service's clips; the settled page plays, a tap pauses and plays. */
    @Test
    fun flixTabPlaysTheSettledPageAndATapPausesAndPlays() {
        val main = AppHost.launch()
        main.findViewById<View>(R.id.navigation_flix).performClick()
        val flix = AppHost.next<FlixActivity>(main)

        AppHost.waitFor("the clips in the feed") { flix.pager().adapter?.itemCount == 6 && flix.playerOn(0) != null }
        val player = flix.playerOn(0)!!
        assertEquals(listOf("8001", "8002", "8003", "8004", "8005", "8006"),
            (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })
        assertEquals("8001", player.currentMediaItem!!.mediaId)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("media/clip/8001/master.m3u8"))
        assertTrue(player.playWhenReady)

        flix.page(0)!!.performClick()
        AppHost.waitFor("a pause") { !player.playWhenReady }
        val icon = flix.page(0)!!.findViewById<ImageView>(R.id.play_pause)
        AppHost.waitFor("the pause icon") { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_pause_white_24dp }
        flix.page(0)!!.performClick()
        AppHost.waitFor("play again") { player.playWhenReady }
        AppHost.waitFor("the play icon") { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_play_arrow_white_24dp }

        // The next page settles: the player view moves there and plays that page's clip.
        flix.pager().currentItem = 1
        AppHost.waitFor("the second clip on page 1") { flix.playerOn(1) === player && player.currentMediaItem?.mediaId == "8002" }
        assertTrue(player.playWhenReady)
    }

    /**
     * Leaving the app tears the player down and a new one starts where the old one was (page, pause);
     * a rotation keeps the player and the loaded feed.
     */
    @Test
    fun leavingAndReturningRestoresThePlayerAndARotationKeepsIt() {
        val main = AppHost.launch()
        main.findViewById<View>(R.id.navigation_flix).performClick()
        val controller = Robolectric.buildActivity(FlixActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        AppHost.waitFor("the feed") { controller.get().playerOn(0) != null }
        controller.get().pager().currentItem = 2
        AppHost.waitFor("the third clip") { controller.get().playerOn(2)?.currentMediaItem?.mediaId == "8003" }
        val first = controller.get().playerOn(2)!!
        controller.get().page(2)!!.performClick()
        AppHost.waitFor("a pause") { !first.playWhenReady }

        controller.pause().stop()
        controller.restart().resume()
        AppHost.waitFor("a new player on page 2") { controller.get().playerOn(2).let { it != null && it !== first } }
        val second = controller.get().playerOn(2)!!
        assertEquals("8003", second.currentMediaItem!!.mediaId)
        assertFalse(second.playWhenReady)

        controller.recreate()
        AppHost.waitFor("the feed after the rotation") { controller.get().playerOn(2) != null }
        assertSame(second, controller.get().playerOn(2))
        assertEquals(2, controller.get().pager().currentItem)
    }
}
