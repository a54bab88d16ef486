package com.rallatix.playback

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rallatix.*
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ScheduleItem
import com.rallatix.domain.model.Ad
import com.rallatix.domain.model.Slot
import com.rallatix.player.DefaultVuitPlaybackSession
import com.rallatix.player.LiveChannelPlaybackActivity
import com.rallatix.player.LoadVodStreamResults
import com.rallatix.player.LoggedPlaybackEvent
import com.rallatix.player.VuitPlaybackActivity
import com.rallatix.utils.AppExecutors
import com.rallatix.utils.ClosedCaptionPreference
import com.rallatix.utils.InjectorUtils
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Locale
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

// How the playback tests reach the players as a user does, and what they read off them.

fun tap(a: Activity, text: String) = click(a.window.decorView, text)

/** Picks a category in the publisher page's dropdown. */
fun category(main: Activity, name: String) {
    AppHost.waitFor("the categories") { main.findViewById<View>(R.id.clSelectionsPublisher)?.isShown == true }
    pick(main.findViewById(R.id.clSelectionsPublisher), name)
}

/** The activity that `from` started, created and resumed from its intent, as the system does. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> opened(from: Activity): ActivityController<T> {
    val intent = started(from)
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
}

/** The player's exit button, then what the system does with a finishing screen. */
fun exit(screen: ActivityController<out Activity>) {
    screen.get().findViewById<View>(R.id.exitButton).performClick()
    assertTrue(screen.get().isFinishing)
    screen.pause().stop().destroy()
}

/** The first session start of this type that the backend received, once it has. */
fun startEvent(type: Int): JsonObject {
    AppHost.waitFor("a start $type") { AppHost.backend().loggedEvents().any { it["eventTypeId"].asInt == type } }
    return AppHost.backend().loggedEvents().first { it["eventTypeId"].asInt == type }
}

/** Exits the player mid-play; the session's end event (of that type) reaches the logging. */
fun leave(screen: ActivityController<out Activity>, session: String, endType: Int) {
    val before = logged(session).size
    exit(screen)
    AppHost.waitFor("the session's end") { logged(session).size > before }
    assertEquals(endType, logged(session).last()["eventTypeId"].asInt)
}

/** Lets the clock run (the player counts its position by it) until the condition holds. */
fun runUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        idle(100)
        Thread.sleep(2)
    }
}

/** Plays on as a viewer watches: the clock runs no further than the player has loaded ahead. */
fun watch(a: Activity, what: String, until: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!until()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        val p = player(a)!!
        ShadowSystemClock.advanceBy(Duration.ofMillis((p.bufferedPosition - p.currentPosition).coerceIn(10, 1000)))
        idle()
        Thread.sleep(2)
    }
}

fun player(a: Activity) = a.findViewById<PlayerView>(R.id.playerView).player as ExoPlayer?

fun isPlaying(a: Activity) = player(a)?.isPlaying == true

/** The URI the player was asked to play. */
fun playing(a: Activity): String? = player(a)?.currentMediaItem?.localConfiguration?.uri?.toString()

fun base() = AppHost.backend().baseUrl()

/** The log events the backend received and acknowledged for one playback session id. */
fun logged(session: String): List<JsonObject> = AppHost.backend().loggedEvents().filter {
    val p = it.getAsJsonObject("payload")
    (p["contentViewEventId"] ?: p["playbackSessionId"])?.asString == session
}

/** Runs the playback sessions' update timers now, as if their 20 s had passed. */
fun sessionUpdateTimer() {
    val scheduler = AppExecutors.executors.scheduler as ScheduledThreadPoolExecutor
    for (timer in scheduler.queue.map { it as RunnableScheduledFuture<*> }) {
        if (!timer.isPeriodic || timer.getDelay(TimeUnit.SECONDS) > 20 || !scheduler.remove(timer)) continue
        timer.run() // runs once and is put back for its next period
    }
}

@RunWith(AppRunner::class)
class PlaybackTest {

    /** A channel card on home plays the station's stream; captions on and off; the 20 s heartbeat; the end when left. */
    @Test
    fun liveChannelPlaysTheStationsStreamTogglesCaptionsAndKeepsLogging() {
        val main = AppHost.launch()
        tap(main, "WSPF 5 Springfield") // its card under "Local Stations"
        val screen = opened<LiveChannelPlaybackActivity>(main)
        val live = screen.get()
        runUntil("the live stream playing") { isPlaying(live) }
        assertEquals(base() + "media/live/1001/master.m3u8", playing(live))
        // the schedule: the programme on now first, which is also the player's title
        val schedule = live.findViewById<RecyclerView>(R.id.scheduleList)
        AppHost.waitFor("the schedule") { schedule.childCount > 1 }
        val now = schedule.getChildAt(0)
        assertEquals("Now", now.findViewById<TextView>(R.id.programTime).text.toString())
        assertEquals(live.findViewById<TextView>(R.id.contentTitleView).text, now.findViewById<TextView>(R.id.programName).text)

        // closed captions: the button turns the stream's text track on and off
        val selector = player(live)!!.trackSelector as DefaultTrackSelector
        AppHost.waitFor("the stream's tracks") { selector.currentMappedTrackInfo != null }
        val tracks = selector.currentMappedTrackInfo!!
        val text = (0 until tracks.rendererCount).first { tracks.getRendererType(it) == C.TRACK_TYPE_TEXT }
        val captions = live.findViewById<ImageView>(R.id.captionsButton)
        val preference = ClosedCaptionPreference(InjectorUtils.provideSharedPreferences(live))
        captions.performClick()
        idle()
        assertTrue(preference.getPreference())
        assertFalse(selector.parameters.getRendererDisabled(text))
        assertTrue(selector.parameters.hasSelectionOverride(text, tracks.getTrackGroups(text)))
        assertNull(captions.colorFilter) // shown as selected
        captions.performClick()
        idle()
        assertFalse(preference.getPreference())
        assertTrue(selector.parameters.getRendererDisabled(text))
        assertFalse(selector.parameters.hasSelectionOverride(text, tracks.getTrackGroups(text)))

        // logging: the start (1133) of this station's session, then the same again at each heartbeat
        val event = startEvent(1133)
        assertEquals("log", event["service"].asString) // the live logging service
        val start = event.getAsJsonObject("payload")
        assertEquals(5001, start["mediaId"].asInt)
        assertEquals(1001, start["channelId"].asInt)
        val session = start["playbackSessionId"].asString
        val before = logged(session).size
        sessionUpdateTimer()
        AppHost.waitFor("the heartbeat") { logged(session).size > before }
        assertTrue(logged(session).all { it["eventTypeId"].asInt == 1133 })
        // left mid-play, the session still posts its end (the start's type and payload), sent while the screen is destroyed
        leave(screen, session, 1133)
    }

    /** An episode (left mid-play: its end is logged), a VOD and a clip of a publisher page play; a clip ends into "up next". */
    @Test
    fun onDemandPlaysTheEpisodeVodAndClipOfAPublisherPage() {
        val main = AppHost.launch()
        tap(main, "Trailside Outdoors") // under "Publishers"

        tap(main, "High Country") // season 1 of its show
        var screen = opened<VuitPlaybackActivity>(main)
        runUntil("the episode playing") { isPlaying(screen.get()) }
        assertEquals(base() + "media/episode/6001/master.m3u8", playing(screen.get()))
        // left mid-play, its session still posts its end, sent while the screen is destroyed
        leave(screen, startEvent(1003).getAsJsonObject("payload")["contentViewEventId"].asString, 1000)

        category(main, "Videos")
        tap(main, "Wind River Range: The Full Trek")
        screen = opened(main)
        runUntil("the VOD playing") { isPlaying(screen.get()) }
        assertEquals(base() + "media/vod/7001/master.m3u8", playing(screen.get()))
        // its ad breaks, from the stream's ad metadata, go to the player as a VMAP: a pre-roll and one at half-time
        val vmap = String(Base64.decode(player(screen.get())!!.currentMediaItem!!.localConfiguration!!
            .adsConfiguration!!.adTagUri.toString().substringAfter("base64,"), Base64.DEFAULT))
        assertEquals(listOf("start", "00:22:30.000"), Regex("timeOffset=\"([^\"]+)\"").findAll(vmap).map { it.groupValues[1] }.toList())
        exit(screen)

        category(main, "Clips")
        tap(main, "Moose at the Trailhead")
        screen = opened(main)
        val clip = screen.get()
        runUntil("the clip playing") { isPlaying(clip) }
        assertEquals(base() + "media/clip/8001/master.m3u8", playing(clip))
        val error = clip.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_error_message)
        assertFalse(error.isShown)
        // played to its end (45 s): "up next" counts down from 10, then the next clip of the group plays
        val upNext = clip.findViewById<View>(R.id.upNextView)
        val count = clip.findViewById<TextView>(R.id.upNextCountDown)
        watch(clip, "the clip's end") { player(clip)!!.playbackState == Player.STATE_ENDED }
        idle()
        assertTrue(upNext.isShown)
        assertEquals("Packing a Bear Canister", clip.findViewById<TextView>(R.id.upNextTitle).text.toString())
        assertEquals("10", count.text.toString())
        idle(1000)
        assertEquals("9", count.text.toString())
        idle(10_000)
        assertEquals("0", count.text.toString())
        idle(1000)
        assertFalse(upNext.isShown)
        runUntil("the next clip") { playing(clip) == base() + "media/clip/8002/master.m3u8" }
        exit(screen)
    }

    /** The content service gets a clip session's start, update and end with the session's id, and acknowledges them. */
    @Test
    fun loggingServiceGetsAClipSessionsStartUpdateAndEnd() {
        val main = AppHost.launch()
        tap(main, "Kitchen Table Media")
        category(main, "Clips")
        tap(main, "Knife Skills in a Minute")
        val screen = opened<VuitPlaybackActivity>(main)
        val clip = screen.get()
        runUntil("the clip playing") { isPlaying(clip) }

        val event = startEvent(1122)
        assertEquals("api", event["service"].asString) // the content service
        val start = event.getAsJsonObject("payload")
        assertEquals(8004, start["videoClipId"].asInt)
        assertEquals(1002, start["channelId"].asInt)
        val session = start["contentViewEventId"].asString
        sessionUpdateTimer()
        AppHost.waitFor("the update") { logged(session).any { it["eventTypeId"].asInt == 1113 } }
        watch(clip, "the clip's end") { player(clip)!!.playbackState == Player.STATE_ENDED }
        AppHost.waitFor("the end") { logged(session).any { it["eventTypeId"].asInt == 1116 } }
        val events = logged(session).associateBy { it["eventTypeId"].asInt }
        assertEquals(setOf(1122, 1113, 1116), events.keys)
        val end = events.getValue(1116).getAsJsonObject("payload")
        assertEquals(start["playbackStart"], end["playbackStart"])
        assertEquals(60, end["playheadMaximum"].asInt) // watched to its end
        assertEquals(8004, end["videoClipId"].asInt)
        screen.pause().stop().destroy()
    }

    /**
     * The ad map behind the ad events: IMA names an ad by its pod (0 pre-roll, 1.. mid-rolls, -1 post-roll) and its
     * 1-based position; the session finds that slot and its ad events carry the slot's key, break and slot index.
     */
    @Test
    fun adEventsCarryTheSlotThatImasPodAndPositionName() {
        val ads = listOf(
            Ad(0, listOf(Slot("pre"))),
            Ad(600, listOf(Slot("mid1-a"), Slot("mid1-b"))),
            Ad(1200, listOf(Slot("mid2"))),
            Ad(1800, listOf(Slot("post")), isPostRoll = true)
        )
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG-u-nu-arab")) // a phone that writes Arabic-Indic digits
        val source = try { LoadVodStreamResults(ScheduleItem.emptySchedule, 1003, 7001, "url", ads) } finally { Locale.setDefault(locale) }
        val session = DefaultVuitPlaybackSession(source)
        fun adEvents(): List<String> {
            val out = mutableListOf<String>()
            while (!session.eventQueue.isEmpty()) {
                val e = session.eventQueue.remove() as? LoggedPlaybackEvent ?: continue
                val p = Gson().toJsonTree(e.payload).asJsonObject
                if (p.has("adKey")) out.add("${e.eventTypeId} ${p["adKey"].asString} ${p["adBreakId"]}/${p["adSlotId"]}")
            }
            return out
        }
        session.initAdSession(1, 2, 15.0) // first mid-roll, its second ad
        session.startAdSession()
        session.finishAdSession()
        assertEquals(listOf("108 mid1-b 1/1", "107 mid1-b 1/1", "114 mid1-b 1/1", "101 mid1-b 1/1"), adEvents())
        session.initAdSession(2, 1, 15.0)
        session.finishAdSession()
        session.onAdSessionError(-1, 1, "no fill")
        session.initAdSession(3, 1, 15.0) // no such pod: nothing to report
        assertEquals(listOf("108 mid2 2/0", "101 mid2 2/0", "106 post 3/0"), adEvents())
        assertEquals(5, Regex("<vmap:AdBreak ").findAll(source.adMap.vmap).count())
        assertTrue(source.adMap.vmap.contains("breakId=\"mid-roll-2\" breakType=\"linear\" timeOffset=\"00:20:00.000\""))
    }

    /** An update that falls due while the session is paused keeps it paused; its end reports the lowest playhead. */
    @Test
    fun anUpdateWhilePausedKeepsTheSessionPausedAndTheLowestPlayheadIsKept() {
        val session = DefaultVuitPlaybackSession(LoadVodStreamResults(ScheduleItem.emptySchedule, 1003, 7001, "url", emptyList()))
        session.start(5_000) // resumed partway through
        session.stop(9_000)
        session.update(9_000, false)
        assertFalse(session.isContentStarted)
        session.finish()
        assertEquals(5_000, session.sessionState.playheadMin)
    }

    /** A station whose stream the service can't give: the player says so instead of playing. */
    @Test
    fun aStreamTheServiceCantGiveShowsThePlayersError() {
        AppHost.device()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveChannelPlaybackActivity::class.java)
            .putExtra(LiveChannelPlaybackActivity.EXTRA_STATION_ID, 1001)
            .putExtra(LiveChannelPlaybackActivity.EXTRA_CHANNEL_MEDIA_ID, 5999) // no such media
        val live = Robolectric.buildActivity(LiveChannelPlaybackActivity::class.java, intent).setup().get()
        val error = live.findViewById<TextView>(com.google.android.exoplayer2.ui.R.id.exo_error_message)
        runUntil("the error") { error.isShown }
        assertEquals("Sorry, we're having trouble loading this video right now.", error.text.toString())
        assertNull(playing(live))
    }
}
