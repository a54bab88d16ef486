package com.rallatix.browse

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.EventsFragment
import com.rallatix.home.fragments.HomeFragment
import com.rallatix.liveevent.LiveEventActivity
import com.rallatix.player.VuitPlaybackActivity
import com.rallatix.utils.extensions.startLiveEventActivity
import host.AppHost
import host.AppRunner
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class LiveEventsTest {

    /** The event's start (epoch seconds) as the service has it, and the date its card and screen show. */
    private fun eventStart(id: Int) = fetchJson("api/2.0/liveevents/$id")["start"].asLong

    private fun eventDate(start: Long): String = SimpleDateFormat("MMM d, yyyy 'at' h:mm a").format(Date(start * 1000))

    /** Taps the event's card (by its date) on the home feed and returns the event screen it starts. */
    private fun eventFromHome(main: MainActivity, start: Long): LiveEventActivity {
        click(await<HomeFragment>(main).requireView(), eventDate(start))
        return AppHost.next(main)
    }

    /** The on-demand playback the activity starts, once it does. */
    private fun playback(from: Activity): Intent =
        started(from).also { assertEquals(VuitPlaybackActivity::class.java.name, it.component!!.className) }

    /** Side menu "Live Events": rows of event cards, the one on now marked live; a card opens the event. */
    @Test
    fun eventRowsOpenTheEvent() {
        val main = AppHost.launch() as MainActivity
        openMenu(main, "Live Events")
        val root = await<EventsFragment>(main).requireView()
        AppHost.waitFor("the events") { "Upcoming" in texts(root) }
        val (marathon, townHall, rodeo) = listOf(9001, 9003, 9002).map { eventDate(eventStart(it)) }
        assertEquals(listOf("Live Now", "Live", marathon, "Upcoming", townHall, rodeo), texts(root).take(6))

        click(root, "Live")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(LiveEventActivity::class.java.name, started.component!!.className)
        assertEquals(9001, started.getIntExtra(LiveEventActivity.EXTRA_CONTENT_ID, -1))
    }

    /** An event to come shows its details and the countdown, shares and goes to the calendar. (One on now plays: the live event playback test.) */
    @Test
    fun eventToComeShowsCountdownSharesAndGoesToTheCalendar() {
        val start = eventStart(9002) // the rodeo, in two days
        val event = eventFromHome(AppHost.launch() as MainActivity, start)
        idle(1000)
        val root = event.findViewById<View>(R.id.events_root_container)
        AppHost.waitFor("the event") { root.isShown }
        assertTrue(texts(root).containsAll(listOf("Riverton Rodeo Finals", eventDate(start), "The championship go-round.")))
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
    }

    /** The countdown of an event to come opens its playback when it reaches the start, and closes the detail. */
    @Test
    fun countdownOpensPlaybackAtTheStart() {
        val start = eventStart(9003) // the town hall, in twenty minutes
        val event = eventFromHome(AppHost.launch() as MainActivity, start)
        AppHost.waitFor("the countdown") { event.findViewById<TextView>(R.id.event_remaining_minutes).text.isNotEmpty() }
        idle((start - System.currentTimeMillis() / 1000 - 5) * 1000)
        assertNull(shadowOf(event).nextStartedActivity)
        assertFalse(event.isFinishing)
        idle(10_000)
        assertEquals(9003, playback(event).getIntExtra("com.syncbak.dwidio.ui.player.liveEventId", -1))
        assertTrue(event.isFinishing)
    }

    /** An event opened from its publisher's page hands the publisher on to the playback its countdown opens. */
    @Test
    fun countdownOfAPublishersEventOpensPlaybackWithThePublisher() {
        val start = eventStart(9003) // the town hall of publisher 302, in twenty minutes
        val main = AppHost.launch() as MainActivity
        main.startLiveEventActivity(9003, 302)
        val event = AppHost.next<LiveEventActivity>(main)
        AppHost.waitFor("the countdown") { event.findViewById<TextView>(R.id.event_remaining_minutes).text.isNotEmpty() }
        idle((start - System.currentTimeMillis() / 1000 + 5) * 1000)
        assertEquals(302, playback(event).getIntExtra("com.syncbak.dwidio.ui.player.publisherId", -1))
    }

    /** A past event goes straight to playback too, marked past (its recording). */
    @Test
    fun pastEventPlaysItsRecording() {
        val date = eventDate(eventStart(9004)) // the football final
        val main = AppHost.launch() as MainActivity
        openMenu(main, "Live Events")
        tapRow(await<EventsFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvHome), date)
        val event = AppHost.next<LiveEventActivity>(main)
        val play = playback(event)
        assertEquals(9004, play.getIntExtra("com.syncbak.dwidio.ui.player.liveEventId", -1))
        assertTrue(play.getBooleanExtra("liveEventPast", false))
        assertTrue(event.isFinishing)
    }
}
