/*
 * Builds the player's display strings for a DwidioStream.Media by checking its concrete type with
 * when branches, and uses an empty string for any type a branch does not cover. Each property is a
 * separate getter with no shared state. The title, summary and description come straight from
 * fields or fixed labels. The subtitle formats timestamps held in seconds into local clock text
 * using the device's default locale.
 */
package com.rallatix.utils.extensions

import android.util.Log
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Clip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Vod
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ScheduleItem
import com.rallatix.player.DwidioStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Most types use their name field, but an Episode shows its show name, and an EventItem with a
 * null title gives an empty string.
 */
val DwidioStream.Media.playbackTitle: String
    get() {
        return when (this) {
            is ScheduleItem -> name
            is PubVod -> name
            is PubClip -> name
            is EventItem -> title ?: ""
            is Episode -> showName
            else -> {
                ""
            }
        }
    }

/**
 * A ScheduleItem gets a clock range, the three dated types get a full air date, and an Episode
 * gets its content title.
 */
val DwidioStream.Media.playbackSubtitle: String
    get() {
        when (this) {
            is ScheduleItem -> {
                val scheduleItem = this
                Log.d(
                        "Program subtitle",
                        "blackout: ${scheduleItem!!.isBlackedOut} - loop: ${scheduleItem!!.loop} - originalStart: ${scheduleItem!!.originalStartTime} - originalEnd: ${scheduleItem!!.originalEndTime} - start: ${scheduleItem!!.startTime} - end: ${scheduleItem!!.endTime} - millisRemaining: ${scheduleItem!!.millisRemaining()}"
                )
                // With this pattern, 19:05 local time is written as "7:05 PM"; the PM marker
                // follows the default locale.
                val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                // A looping item shows the times of its original airing rather than those of its
                // current slot.
                val startMillis =
                        (if (scheduleItem!!.loop) scheduleItem!!.originalStartTime!! else scheduleItem!!.startTime) !!
                val endMillis =
                        (if (scheduleItem!!.loop) scheduleItem!!.originalEndTime!! else scheduleItem!!.endTime)!!
                Log.d(
                        "Program subtitle",
                        "isBlackedOut: ${scheduleItem!!.isBlackedOut} - loop: ${scheduleItem!!.loop} - originalStart: ${scheduleItem!!.originalStartTime} - originalEnd: ${scheduleItem!!.originalEndTime} - start: $startMillis - end: $endMillis"
                )
                // Times are in seconds
                val startTime = dateFormat.format(Date(startMillis * 1000))
                // A value of 3600 seconds becomes Date(3600000) milliseconds, which is then shown
                // in the device's time zone.
                val endTime = dateFormat.format(Date(endMillis * 1000))
                Log.d(
                        "Program subtitle",
                        "isBlackedOut: ${scheduleItem!!.isBlackedOut} - loop: ${scheduleItem!!.loop} - originalStart: ${scheduleItem!!.originalStartTime} - originalEnd: ${scheduleItem!!.originalEndTime} - start: $startMillis - end: $endMillis"
                )
                // A non-looping item reads "7:00 PM - 7:30 PM", while a looping one reads
                // "Originally aired 7:00 PM - 7:30 PM".
                return if (!scheduleItem!!.loop!!) {
                    "$startTime - $endTime"
                } else {
                    "Originally aired $startTime - $endTime"
                }
            }
            is PubVod ->
                    return SimpleDateFormat("EEEE, MMMM dd, h:mm a", Locale.getDefault())
                            .format(Date(airDate * 1000L))
            is Vod ->
                    return SimpleDateFormat("EEEE, MMMM dd, h:mm a", Locale.getDefault())
                            .format(Date(airDate!! * 1000))
            is Clip ->
                    return SimpleDateFormat("EEEE, MMMM dd, h:mm a", Locale.getDefault())
                            .format(Date(airDate * 1000))
            is Episode -> return contentTitle
            else -> {
                // Types without a matching branch, such as EventItem, get no subtitle.
                return ""
            }
        }
    }

/**
 * Only a ScheduleItem has a description here; every other type returns an empty string.
 */
val DwidioStream.Media.playbackContentDescription: String
    get() {
        return when (this) {
            is ScheduleItem ->
                    description
            else -> ""
        }
    }

val DwidioStream.Media.playbackSummary: String
    get() {
        return when (this) {
            is ScheduleItem -> {
                val scheduleItem =
                        this
                // The order of the checks matters: the live check runs first, so only a non-live
                // item that is not blacked out is labelled as a replay.
                when {
                    scheduleItem!!.isLive() -> {
                        "Currently Playing: Live Stream"
                    }
                    !scheduleItem!!.isBlackedOut -> {
                        "Currently Playing: Live Stream (Replay)"
                    }
                    else -> {
                        ""
                    }
                }
            }
            is Vod -> {
                "Currently Playing: On Demand"
            }
            is Clip -> {
                "Currently Playing: Clip"
            }
            else -> {
                ""
            }
        }
    }
