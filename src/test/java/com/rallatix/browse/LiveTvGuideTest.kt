package com.rallatix.browse

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import com.rallatix.R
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
import java.net.URL
import java.time.Duration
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
        val json = JsonParser.parseString(URL(AppHost.backend().baseUrl() + "wl/v3/schedule/$stationId").readText())
        val now = System.currentTimeMillis() / 1000
        return json.asJsonObject["schedule"].asJsonArray.map { it.asJsonObject }
            .first { it["startTime"].asLong <= now && now < it["startTime"].asLong + it["duration"].asLong }["name"].asString
    }

    /**
     * J3: the live tab's guide: the local channels' rows filled from their schedules, the now line, back to now,
     * the category dropdown; a programme on now or a channel opens its live playback; the side menu opens it too.
     */
    @Test
    fun guideFillsByCategoryAndOpensLivePlayback() {
        val main = AppHost.launch() as MainActivity
        main.findViewById<View>(R.id.navigation_live).performClick()
        val root = Screen.await<LiveTvFragment>(main).requireView()
        val epg = root.findViewById<EPGView>(R.id.epg_view)
        // the local channels, each row filled from its schedule
        val capital = onNow(1002)
        AppHost.waitFor("the programmes on now") { epg.isShown && capital in Screen.texts(epg) }
        assertEquals("Local", root.findViewById<TextView>(R.id.txtSelectedCategoryName).text.toString())
        val shown = Screen.texts(epg)
        for (name in listOf("WSPF 5 Springfield", "WSPF 5.2 Weather", "KCAP 12 Capital", onNow(1001), onNow(1011)))
            assertTrue("$name in $shown", name in shown)
        val nowLine = root.findViewById<View>(R.id.nowLineBar)
        assertTrue(nowLine.isShown && nowLine.translationX > 0)

        // scrolled away, back to now
        val back = root.findViewById<View>(R.id.btnBackToNow)
        Screen.touch(epg, epg.width - 10f, epg.height / 2f, -200f)
        AppHost.waitFor("back to now") { back.isShown }
        back.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the scroll's animation
        AppHost.waitFor("the guide at now") { epg.viewportLeft == 0 && !back.isShown }

        // the category dropdown
        assertEquals(listOf("Local", "All Channels"), Screen.pick(main, root.findViewById(R.id.clSelections), "All Channels"))
        val lakeside = onNow(1004)
        AppHost.waitFor("all channels") { epg.adapter.numberOfChannels == 5 && epg.isShown && lakeside in Screen.texts(epg) }
        assertEquals("All Channels", root.findViewById<TextView>(R.id.txtSelectedCategoryName).text.toString())

        // a programme on now and a channel open its live playback
        Screen.tapCell(epg, Screen.withText(epg, capital))
        var started = shadowOf(main).nextStartedActivity
        assertEquals(LiveChannelPlaybackActivity::class.java.name, started.component!!.className)
        assertEquals(1002, started.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))
        Screen.tapCell(epg, Screen.withText(epg, "KRVT 3 Riverton"))
        started = shadowOf(main).nextStartedActivity
        assertEquals(1003, started.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))

        // the side menu's "Live TV" opens the guide over the home feed
        main.findViewById<View>(R.id.navigation_home).performClick()
        Screen.await<HomeFragment>(main)
        Screen.sideMenu(main, "Live TV")
        val again = Screen.await<LiveTvFragment>(main).requireView()
        AppHost.waitFor("the guide again") { capital in Screen.texts(again.findViewById(R.id.epg_view)) }
        assertTrue(main.findViewById<View>(R.id.navigation_live).isSelected)
    }

    /**
     * Schedules kept on the device within six hours are read from there (no request); a channel with no programme
     * in the window loses its row, so taps map to the rows left; a programme that has ended shows as past and
     * a tap on it opens nothing.
     */
    @Test
    fun cachedSchedulesPastProgrammesAndEmptyRows() {
        // the guide starts at the last half hour: leave room for an ended programme after it
        val intoHalfHour = System.currentTimeMillis() % 1_800_000
        if (intoHalfHour < 90_000) Thread.sleep(90_000 - intoHalfHour)
        val main = AppHost.launch() as MainActivity
        PreferenceStorage(InjectorUtils.provideSharedPreferences(main)).set6HourTimeStamp(System.currentTimeMillis() + 3_600_000)
        val now = System.currentTimeMillis() / 1000
        fun programme(name: String, start: Long, end: Long) =
            """{"programId":1,"name":"$name","description":"","episodeTitle":"","duration":${end - start},"startTime":$start,"endtime":$end,"loop":false}"""
        File(main.filesDir, "contents").apply { mkdirs() }.let {
            File(it, "1001.json").writeText("[${programme("Old Rerun", now - 2400, now - 30)},${programme("Cached Now", now - 30, now + 3600)}]")
            File(it, "1011.json").writeText("[]")
        }
        val asked = AppHost.backend().received().size

        main.findViewById<View>(R.id.navigation_live).performClick()
        val epg = Screen.await<LiveTvFragment>(main).requireView().findViewById<EPGView>(R.id.epg_view)
        val capital = onNow(1002)
        AppHost.waitFor("the guide") { epg.isShown && capital in Screen.texts(epg) && "Cached Now" in Screen.texts(epg) }
        assertEquals(2, epg.adapter.numberOfChannels)
        assertFalse("WSPF 5.2 Weather" in Screen.texts(epg))
        assertFalse(AppHost.backend().received().drop(asked).any { "/schedule/1001" in it || "/schedule/1011" in it })

        val past = Screen.withText(epg, "Old Rerun") as TextView
        assertEquals(ContextCompat.getColor(main, R.color.past_program_color), past.currentTextColor)
        Screen.tapCell(epg, past)
        assertNull(shadowOf(main).nextStartedActivity)
        Screen.tapCell(epg, Screen.withText(epg, "Cached Now"))
        assertEquals(1001, shadowOf(main).nextStartedActivity.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))
        Screen.tapCell(epg, Screen.withText(epg, "KCAP 12 Capital"))
        assertEquals(1002, shadowOf(main).nextStartedActivity.getIntExtra("com.syncbak.dwidio.ui.player.stationId", -1))
    }
}
