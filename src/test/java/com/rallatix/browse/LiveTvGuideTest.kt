package com.rallatix.browse

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.HomeFragment
import com.rallatix.home.fragments.LiveTvFragment
import com.rallatix.player.LiveChannelPlaybackActivity
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.PreferenceStorage
import com.sgerges.epgview.core.EPGView
import host.AppHost
import host.AppRunner
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class LiveTvGuideTest {

    /** The name of the programme the backend airs now on the station. */
    private fun onNow(stationId: Int): String {
        val now = System.currentTimeMillis() / 1000
        return fetchJson("wl/v3/schedule/$stationId")["schedule"].asJsonArray.map { it.asJsonObject }
            .first { it["startTime"].asLong <= now && now < it["startTime"].asLong + it["duration"].asLong }["name"].asString
    }

    /** A finger down and up (dx = 0) or dragged by dx at the view's point (x, y). */
    private fun touch(v: View, x: Float, y: Float, dx: Float = 0f) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (dx != 0f) for (i in 1..4)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100L * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x + dx, y, 0))
    }

    /** Taps the middle of the child cell of the container that holds the view. */
    private fun tapCell(container: ViewGroup, inside: View) {
        var cell = inside
        while (cell.parent !== container) cell = cell.parent as View
        touch(container, (cell.left + cell.right) / 2f, (cell.top + cell.bottom) / 2f)
    }

    /**
     * The live tab's guide: the local channels' rows filled from their schedules, the now line, back to now,
     * the category dropdown; a programme on now or a channel opens its live playback; the side menu opens it too.
     */
    @Test
    fun guideFillsByCategoryAndOpensLivePlayback() {
        val main = AppHost.launch() as MainActivity
        main.findViewById<View>(R.id.navigation_live).performClick()
        val root = await<LiveTvFragment>(main).requireView()
        val epg = root.findViewById<EPGView>(R.id.epg_view)
        // the local channels, each row filled from its schedule
        val capital = onNow(1002)
        AppHost.waitFor("the programmes on now") { epg.isShown && capital in texts(epg) }
        assertEquals("Local", root.findViewById<TextView>(R.id.txtSelectedCategoryName).text.toString())
        val shown = texts(epg)
        for (name in listOf("WSPF 5 Springfield", "WSPF 5.2 Weather", "KCAP 12 Capital", onNow(1001), onNow(1011)))
            assertTrue("$name in $shown", name in shown)
        val nowLine = root.findViewById<View>(R.id.nowLineBar)
        assertTrue(nowLine.isShown && nowLine.translationX > 0)

        // scrolled away, back to now
        val back = root.findViewById<View>(R.id.btnBackToNow)
        touch(epg, epg.width - 10f, epg.height / 2f, -200f)
        AppHost.waitFor("back to now") { back.isShown }
        back.performClick()
        idle(1000) // the scroll's animation
        AppHost.waitFor("the guide at now") { epg.viewportLeft == 0 && !back.isShown }

        // the category dropdown
        assertEquals(listOf("Local", "All Channels"), pick(root.findViewById(R.id.clSelections), "All Channels"))
        val lakeside = onNow(1004)
        AppHost.waitFor("all channels") { epg.adapter.numberOfChannels == 5 && epg.isShown && lakeside in texts(epg) }
        assertEquals("All Channels", root.findViewById<TextView>(R.id.txtSelectedCategoryName).text.toString())

        // a programme on now and a channel open its live playback
        tapCell(epg, withText(epg, capital)!!)
        var started = shadowOf(main).nextStartedActivity
        assertEquals(LiveChannelPlaybackActivity::class.java.name, started.component!!.className)
        assertEquals(1002, started.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))
        tapCell(epg, withText(epg, "KRVT 3 Riverton")!!)
        started = shadowOf(main).nextStartedActivity
        assertEquals(1003, started.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))

        // the side menu's "Live TV" opens the guide over the home feed
        main.findViewById<View>(R.id.navigation_home).performClick()
        await<HomeFragment>(main)
        openMenu(main, "Live TV")
        val again = await<LiveTvFragment>(main).requireView()
        AppHost.waitFor("the guide again") { capital in texts(again.findViewById(R.id.epg_view)) }
        assertTrue(main.findViewById<View>(R.id.navigation_live).isSelected)
    }

    /**
     * Schedules kept on the device within six hours are read from there (no request); a channel with no programme
     * in the window loses its row, so taps map to the rows left; a programme that has ended shows as past and
     * a tap on it opens nothing.
     */
    @Test
    fun cachedSchedulesPastProgrammesAndEmptyRows() {
        val main = AppHost.launch() as MainActivity
        // The guide starts at the wall clock's last half hour (java.util.Calendar: the device's clock can't move it): the
        // ended programme needs 20 s (2 px) after it to show, and no new half hour may begin before the test ends.
        val intoHalfHour = System.currentTimeMillis() % 1_800_000
        if (intoHalfHour !in 25_000..1_740_000) Thread.sleep((1_825_000 - intoHalfHour) % 1_800_000)
        PreferenceStorage(InjectorUtils.provideSharedPreferences(main)).set6HourTimeStamp(System.currentTimeMillis() + 3_600_000)
        val now = System.currentTimeMillis() / 1000
        fun programme(name: String, start: Long, end: Long) =
            """{"programId":1,"name":"$name","description":"","episodeTitle":"","duration":${end - start},"startTime":$start,"endtime":$end,"loop":false}"""
        File(main.filesDir, "contents").apply { mkdirs() }.let {
            File(it, "1001.json").writeText("[${programme("Old Rerun", now - 2400, now - 5)},${programme("Cached Now", now - 5, now + 3600)}]")
            File(it, "1011.json").writeText("[]")
        }
        val asked = AppHost.backend().received().size

        main.findViewById<View>(R.id.navigation_live).performClick()
        val epg = await<LiveTvFragment>(main).requireView().findViewById<EPGView>(R.id.epg_view)
        val capital = onNow(1002)
        AppHost.waitFor("the guide") { epg.isShown && capital in texts(epg) && "Cached Now" in texts(epg) }
        assertEquals(2, epg.adapter.numberOfChannels)
        assertFalse("WSPF 5.2 Weather" in texts(epg))
        assertFalse(AppHost.backend().received().drop(asked).any { "/schedule/1001" in it || "/schedule/1011" in it })

        val past = withText(epg, "Old Rerun") as TextView
        assertEquals(ContextCompat.getColor(main, R.color.past_program_color), past.currentTextColor)
        tapCell(epg, past)
        assertNull(shadowOf(main).nextStartedActivity)
        tapCell(epg, withText(epg, "Cached Now")!!)
        assertEquals(1001, shadowOf(main).nextStartedActivity.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))
        tapCell(epg, withText(epg, "KCAP 12 Capital")!!)
        assertEquals(1002, shadowOf(main).nextStartedActivity.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))
    }
}
