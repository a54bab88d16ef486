package com.rallatix.playback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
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
import com.rallatix.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** How the playback tests reach the players as a user does, and what they read off them. */
internal object Ui {
    fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
        return out
    }

    /** Taps the shown view (or the card holding it) whose text is the given one. */
    fun tap(root: () -> View, text: String) {
        fun find() = views(root()).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        AppHost.waitFor("\"$text\"") { find() != null }
        var v = find()!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    fun tap(a: Activity, text: String) = tap({ a.window.decorView }, text)

    /** Picks a category in the publisher page's dropdown. */
    fun category(main: Activity, name: String) {
        AppHost.waitFor("the categories") { main.findViewById<View>(R.id.clSelectionsPublisher)?.isShown == true }
        main.findViewById<View>(R.id.clSelectionsPublisher).performClick()
        val popup = shadowOf(main.application).latestPopupWindow
        tap({ popup.contentView }, name)
    }

    /** The activity that `from` started, created and resumed from its intent, as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> opened(from: Activity): ActivityController<T> {
        var intent: Intent? = null
        AppHost.waitFor("a screen opened by ${from.javaClass.simpleName}") {
            intent = shadowOf(from).nextStartedActivity
            intent != null
        }
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<T>, intent).setup()
    }

    /** The player's exit button, then what the system does with a finishing screen. */
    fun exit(screen: ActivityController<out Activity>) {
        screen.get().findViewById<View>(R.id.exitButton).performClick()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    /** Lets the clock run (the player counts its position by it) until the condition holds. */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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
            shadowOf(Looper.getMainLooper()).idle()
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
}

@RunWith(AppRunner::class)
class PlaybackTest {

    /** J4: a channel card on home plays the station's stream; captions on and off; the 20 s heartbeat. */
    @Test
    fun liveChannelPlaysTheStationsStreamTogglesCaptionsAndKeepsLogging() {
        val earlier = AppHost.backend().loggedEvents().size // one backend serves every test class
        val main = AppHost.launch()
        Ui.tap(main, "WSPF 5 Springfield") // its card under "Local Stations"
        val screen = Ui.opened<LiveChannelPlaybackActivity>(main)
        val live = screen.get()
        Ui.await("the live stream playing") { Ui.isPlaying(live) }
        assertEquals(Ui.base() + "media/live/1001/master.m3u8", Ui.playing(live))
        // the schedule: the programme on now first, which is also the player's title
        val schedule = live.findViewById<RecyclerView>(R.id.scheduleList)
        AppHost.waitFor("the schedule") { schedule.childCount > 1 }
        val now = schedule.getChildAt(0)
        assertEquals("Now", now.findViewById<TextView>(R.id.programTime).text.toString())
        assertEquals(live.findViewById<TextView>(R.id.contentTitleView).text, now.findViewById<TextView>(R.id.programName).text)

        // closed captions: the button turns the stream's text track on and off
        val selector = Ui.player(live)!!.trackSelector as DefaultTrackSelector
        AppHost.waitFor("the stream's tracks") { selector.currentMappedTrackInfo != null }
        val tracks = selector.currentMappedTrackInfo!!
        val text = (0 until tracks.rendererCount).first { tracks.getRendererType(it) == C.TRACK_TYPE_TEXT }
        val captions = live.findViewById<ImageView>(R.id.captionsButton)
        val preference = ClosedCaptionPreference(InjectorUtils.provideSharedPreferences(live))
        captions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preference.getPreference())
        assertFalse(selector.parameters.getRendererDisabled(text))
        assertTrue(selector.parameters.hasSelectionOverride(text, tracks.getTrackGroups(text)))
        assertNull(captions.colorFilter) // shown as selected
        captions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(preference.getPreference())
        assertTrue(selector.parameters.getRendererDisabled(text))
        assertFalse(selector.parameters.hasSelectionOverride(text, tracks.getTrackGroups(text)))

        // logging: the start (1133) of this station's session, then the same again at each heartbeat
        fun start() = AppHost.backend().loggedEvents().drop(earlier).firstOrNull { it["eventTypeId"].asInt == 1133 }
        AppHost.waitFor("the session's start") { start() != null }
        val start = start()!!.getAsJsonObject("payload")
        assertEquals(5001, start["mediaId"].asInt)
        assertEquals(1001, start["channelId"].asInt)
        val session = start["playbackSessionId"].asString
        val before = Ui.logged(session).size
        Ui.sessionUpdateTimer()
        AppHost.waitFor("the heartbeat") { Ui.logged(session).size > before }
        assertTrue(Ui.logged(session).all { it["eventTypeId"].asInt == 1133 })
        Ui.exit(screen)
    }

    /** J5: an episode, a VOD and a clip of a publisher page play their streams; a clip ends into "up next". */
    @Test
    fun onDemandPlaysTheEpisodeVodAndClipOfAPublisherPage() {
        val main = AppHost.launch()
        Ui.tap(main, "Trailside Outdoors") // under "Publishers"

        Ui.tap(main, "High Country") // season 1 of its show
        var screen = Ui.opened<VuitPlaybackActivity>(main)
        Ui.await("the episode playing") { Ui.isPlaying(screen.get()) }
        assertEquals(Ui.base() + "media/episode/6001/master.m3u8", Ui.playing(screen.get()))
        Ui.exit(screen)

        Ui.category(main, "Videos")
        Ui.tap(main, "Wind River Range: The Full Trek")
        screen = Ui.opened(main)
        Ui.await("the VOD playing") { Ui.isPlaying(screen.get()) }
        assertEquals(Ui.base() + "media/vod/7001/master.m3u8", Ui.playing(screen.get()))
        // its ad breaks, from the stream's ad metadata, go to the player as a VMAP: a pre-roll and one at half-time
        val vmap = String(Base64.decode(Ui.player(screen.get())!!.currentMediaItem!!.localConfiguration!!
            .adsConfiguration!!.adTagUri.toString().substringAfter("base64,"), Base64.DEFAULT))
        assertEquals(listOf("start", "00:22:30.000"), Regex("timeOffset=\"([^\"]+)\"").findAll(vmap).map { it.groupValues[1] }.toList())
        Ui.exit(screen)

        Ui.category(main, "Clips")
        Ui.tap(main, "Moose at the Trailhead")
        screen = Ui.opened(main)
        val clip = screen.get()
        Ui.await("the clip playing") { Ui.isPlaying(clip) }
        assertEquals(Ui.base() + "media/clip/8001/master.m3u8", Ui.playing(clip))
        val error = clip.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_error_message)
        assertFalse(error.isShown)
        // played to its end (45 s): "up next" counts down from 10, then the next clip of the group plays
        val upNext = clip.findViewById<View>(R.id.upNextView)
        val count = clip.findViewById<TextView>(R.id.upNextCountDown)
        Ui.watch(clip, "the clip's end") { Ui.player(clip)!!.playbackState == Player.STATE_ENDED }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(upNext.isShown)
        assertEquals("Packing a Bear Canister", clip.findViewById<TextView>(R.id.upNextTitle).text.toString())
        assertEquals("10", count.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("9", count.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("0", count.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(upNext.isShown)
        Ui.await("the next clip") { Ui.playing(clip) == Ui.base() + "media/clip/8002/master.m3u8" }
        Ui.exit(screen)
    }

    /** J7: the logging service gets a clip session's start, update and end with the session's id, and acknowledges them. */
    @Test
    fun loggingServiceGetsAClipSessionsStartUpdateAndEnd() {
        val earlier = AppHost.backend().loggedEvents().size
        val main = AppHost.launch()
        Ui.tap(main, "Kitchen Table Media")
        Ui.category(main, "Clips")
        Ui.tap(main, "Knife Skills in a Minute")
        val screen = Ui.opened<VuitPlaybackActivity>(main)
        val clip = screen.get()
        Ui.await("the clip playing") { Ui.isPlaying(clip) }

        fun start() = AppHost.backend().loggedEvents().drop(earlier).firstOrNull { it["eventTypeId"].asInt == 1122 }
        AppHost.waitFor("the start") { start() != null }
        val start = start()!!.getAsJsonObject("payload")
        assertEquals(8004, start["videoClipId"].asInt)
        assertEquals(1002, start["channelId"].asInt)
        val session = start["contentViewEventId"].asString
        Ui.sessionUpdateTimer()
        AppHost.waitFor("the update") { Ui.logged(session).any { it["eventTypeId"].asInt == 1113 } }
        Ui.watch(clip, "the clip's end") { Ui.player(clip)!!.playbackState == Player.STATE_ENDED }
        AppHost.waitFor("the end") { Ui.logged(session).any { it["eventTypeId"].asInt == 1116 } }
        val events = Ui.logged(session).associateBy { it["eventTypeId"].asInt }
        assertEquals(setOf(1122, 1113, 1116), events.keys)
        val end = events.getValue(1116).getAsJsonObject("payload")
        assertEquals(start["playbackStart"], end["playbackStart"])
        assertEquals(60, end["playheadMaximum"].asInt) // watched to its end
        assertEquals(8004, end["videoClipId"].asInt)
        screen.pause().stop().destroy()
    }

    /** J7: a live channel and an episode left mid-playback still post their session's end (sent while the screen is destroyed). */
    @Test
    fun leavingPlaybackMidwayPostsTheSessionsEnd() {
        val main = AppHost.launch()
        fun leave(startType: Int, endType: Int) {
            val screen = Ui.opened<Activity>(main)
            Ui.await("the stream playing") { Ui.isPlaying(screen.get()) }
            fun start() = AppHost.backend().loggedEvents().lastOrNull { it["eventTypeId"].asInt == startType }
            AppHost.waitFor("the start") { start() != null }
            val p = start()!!.getAsJsonObject("payload")
            val session = (p["contentViewEventId"] ?: p["playbackSessionId"]).asString
            val before = Ui.logged(session).size
            Ui.exit(screen)
            AppHost.waitFor("the end") { Ui.logged(session).size > before }
            assertEquals(endType, Ui.logged(session).last()["eventTypeId"].asInt)
        }
        Ui.tap(main, "WSPF 5 Springfield")
        leave(1133, 1133) // a live channel's end has its start's type and payload
        Ui.tap(main, "Trailside Outdoors")
        Ui.tap(main, "High Country")
        leave(1003, 1000)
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
        val source = LoadVodStreamResults(ScheduleItem.emptySchedule, 1003, 7001, "url", ads)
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

    /** A station whose stream the service can't give: the player says so instead of playing. */
    @Test
    fun aStreamTheServiceCantGiveShowsThePlayersError() {
        AppHost.device()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveChannelPlaybackActivity::class.java)
            .putExtra(LiveChannelPlaybackActivity.EXTRA_STATION_ID, 1001)
            .putExtra(LiveChannelPlaybackActivity.EXTRA_CHANNEL_MEDIA_ID, 5999) // no such media
        val live = Robolectric.buildActivity(LiveChannelPlaybackActivity::class.java, intent).setup().get()
        val error = live.findViewById<TextView>(com.google.android.exoplayer2.ui.R.id.exo_error_message)
        Ui.await("the error") { error.isShown }
        assertEquals("Sorry, we're having trouble loading this video right now.", error.text.toString())
        assertNull(Ui.playing(live))
    }
}
