package com.rallatix.playback

import android.os.SystemClock
import com.rallatix.liveevent.LiveEventActivity
import com.rallatix.idle
import com.rallatix.started
import com.rallatix.player.VuitPlaybackActivity
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The playback screen's clock (System.currentTimeMillis) is the device's here (the class is instrumented), so the
 * test can move it to the end of an event.
 */
@RunWith(AppRunner::class)
@Config(instrumentedPackages = ["com.rallatix.player.VuitPlaybackActivity"])
class LiveEventPlaybackTest {

    /**
     * The event on now (home, "Live Now") goes straight to playback and plays its stream; a minute before its end
     * the screen asks for the event again.
     */
    @Test
    fun anEventOnNowPlaysItsStreamAndIsQueriedAgainNearItsEnd() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the device's clock is the wall clock
        val main = AppHost.launch()
        tap(main, "Live") // the card under "Live Now": the Springfield Marathon
        val detail = opened<LiveEventActivity>(main).get()
        val playback = opened<VuitPlaybackActivity>(detail)
        assertTrue(detail.isFinishing) // the detail goes straight to playback
        val screen = playback.get()
        runUntil("the event playing") { isPlaying(screen) }
        assertEquals(base() + "media/event/9001/master.m3u8", playing(screen))

        fun queries() = AppHost.backend().received().count { it == "GET /api/2.0/liveevents/9001" }
        val before = queries()
        val end = screen.intent.getLongExtra(VuitPlaybackActivity.EXTRA_LIVE_EVENT_END, 0)
        SystemClock.setCurrentTimeMillis(end * 1000 - 30_000)
        runUntil("the event asked for again") { queries() > before && !screen.shouldContinuePlayEvent }
        // the same end: not extended, so the screen keeps playing until the end, then closes
        assertFalse(screen.isFinishing)
        SystemClock.setCurrentTimeMillis(end * 1000 + 1000)
        runUntil("the screen closed at the event's end") { screen.isFinishing }
        playback.pause().stop().destroy()
    }

    /** An event extended after its detail was read: a short trip away from the screen keeps the new end. */
    @Test
    fun anExtendedEventPlaysOnAfterTheScreenIsLeftAndResumed() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = AppHost.launch()
        tap(main, "Live")
        val detail = opened<LiveEventActivity>(main).get()
        val intent = started(detail)
        val end = intent.getLongExtra(VuitPlaybackActivity.EXTRA_LIVE_EVENT_END, 0)
        intent.putExtra(VuitPlaybackActivity.EXTRA_LIVE_EVENT_END, end - 3600) // the end before the extension
        val playback = Robolectric.buildActivity(VuitPlaybackActivity::class.java, intent).setup()
        val screen = playback.get()
        SystemClock.setCurrentTimeMillis((end - 3600) * 1000 - 30_000)
        runUntil("the extended end") { screen.prevEndTime == end }
        playback.pause().stop().start().resume()
        SystemClock.setCurrentTimeMillis((end - 3600) * 1000 + 2000)
        idle(3000)
        assertFalse(screen.isFinishing)
        exit(playback)
    }
}
