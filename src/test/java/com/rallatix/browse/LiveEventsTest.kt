package com.rallatix.browse

import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.EventsFragment
import com.rallatix.liveevent.LiveEventActivity
import host.AppHost
import host.AppRunner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class LiveEventsTest {

    /** J12: side menu "Live Events": rows of event cards, the one on now marked live; a card opens the event. */
    @Test
    fun eventRowsOpenTheEvent() {
        val main = AppHost.launch() as MainActivity
        Screen.sideMenu(main, "Live Events")
        val root = Screen.await<EventsFragment>(main).requireView()
        AppHost.waitFor("the events") { "Upcoming" in Screen.texts(root) }
        val (marathon, townHall, rodeo) = listOf(9001, 9003, 9002).map { Screen.eventDate(Screen.eventStart(it)) }
        assertEquals(listOf("Live Now", "Live", marathon, "Upcoming", townHall, rodeo), Screen.texts(root).take(6))

        Screen.click(root, "Live")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(LiveEventActivity::class.java.name, started.component!!.className)
        assertEquals(9001, started.getIntExtra(LiveEventActivity.EXTRA_CONTENT_ID, -1))
    }

    /** J13: an event to come shows its details and the countdown, shares and goes to the calendar; one on now plays. */
    @Test
    fun eventToComeCountsDownEventOnNowPlays() {
        val start = Screen.eventStart(9002) // the rodeo, in two days
        val main = AppHost.launch() as MainActivity
        val event = Screen.eventFromHome(main, start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = event.findViewById<View>(R.id.events_root_container)
        AppHost.waitFor("the event") { root.isShown }
        assertTrue(Screen.texts(root).containsAll(listOf("Riverton Rodeo Finals", Screen.eventDate(start), "The championship go-round.")))
        val left = start - System.currentTimeMillis() / 1000
        fun shown(id: Int) = event.findViewById<TextView>(id).text.toString()
        assertEquals((left / 86400).toString(), shown(R.id.event_remaining_days))
        assertEquals((left % 86400 / 3600).toString(), shown(R.id.event_remaining_hours))
        assertTrue(shown(R.id.event_remaining_minutes).toInt() in 0..59 && shown(R.id.event_remaining_seconds).toInt() in 0..59)

        event.findViewById<View>(R.id.eventDetailShareButton).performClick()
        val share = shadowOf(event).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://share.example/events/9002",
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        event.findViewById<View>(R.id.event_detail_action_button).performClick()
        val calendar = shadowOf(event).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Riverton Rodeo Finals", calendar.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(start * 1000, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))

        // the marathon, on now: straight to playback
        Screen.click(Screen.content(main)!!.requireView(), "Live")
        val onNow = AppHost.next<LiveEventActivity>(main)
        assertEquals(9001, Screen.playback(onNow).getIntExtra("com.syncbak.dwidio.ui.player.liveEventId", -1))
        assertTrue(onNow.isFinishing)
    }

    /** The countdown of an event to come opens its playback when it reaches the start, and closes the detail. */
    @Test
    fun countdownOpensPlaybackAtTheStart() {
        val start = Screen.eventStart(9003) // the town hall, in twenty minutes
        val event = Screen.eventFromHome(AppHost.launch() as MainActivity, start)
        AppHost.waitFor("the countdown") { event.findViewById<TextView>(R.id.event_remaining_minutes).text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(start - System.currentTimeMillis() / 1000 - 5))
        assertNull(shadowOf(event).nextStartedActivity)
        assertFalse(event.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(9003, Screen.playback(event).getIntExtra("com.syncbak.dwidio.ui.player.liveEventId", -1))
        assertTrue(event.isFinishing)
    }

    /** A past event goes straight to playback too, marked past (its recording). */
    @Test
    fun pastEventPlaysItsRecording() {
        val main = AppHost.launch() as MainActivity
        Screen.sideMenu(main, "Live Events")
        val list = Screen.await<EventsFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvHome)
        AppHost.waitFor("the past events") { Screen.scrolledTo(list, "Past Events") && Screen.texts(list).last() != "Past Events" }
        Screen.click(list, Screen.texts(list).last()) // the football final's card
        val event = AppHost.next<LiveEventActivity>(main)
        val play = Screen.playback(event)
        assertEquals(9004, play.getIntExtra("com.syncbak.dwidio.ui.player.liveEventId", -1))
        assertTrue(play.getBooleanExtra("liveEventPast", false))
        assertTrue(event.isFinishing)
    }
}
