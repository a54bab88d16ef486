/*
 * Extension helpers over an EventItem whose start and end are Unix epoch seconds. Each time check
 * reads a fresh clock, so results change between calls. dueTime passes its millisecond gap to
 * calculateRemainingTime for a day, hour, minute and second split, and the image getters build
 * addresses from imageGuid.
 */
package com.rallatix.utils

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.unixEpochTimeInSecs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun EventItem.isFutureEvent(): Boolean {
    return this.start > Date().unixEpochTimeInSecs
}

fun EventItem.isPastEvent(): Boolean {
    return this.end < Date().unixEpochTimeInSecs
}

/**
 * Both bounds are inclusive, so at exactly start or end the event is online while isFutureEvent
 * and isPastEvent are both false.
 */
fun EventItem.isOnline(): Boolean {
    val currentTimeStamp = Date().unixEpochTimeInSecs
    return currentTimeStamp <= this.end && this.start <= currentTimeStamp
}

val EventItem.formattedDate: String
    get() {
        val date = Date(this.start * 1000)
        val dateFormat = SimpleDateFormat("MMM d, yyyy 'at' h:mm a", Locale.getDefault())
        return dateFormat.format(date)
    }

val EventItem.dueTime: RemainingTime
    get() {
        // start is in seconds, hence the times 1000; the gap turns negative once the event has
        // begun.
        val millisUntilFinished = Date(this.start * 1000).time - Date().time
        return calculateRemainingTime(millisUntilFinished)
    }

fun calculateRemainingTime(millisUntilFinished: Long): RemainingTime {
    val remainingTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
    val remainingTimeInHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
    val remainingTimeInDays = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
    val remainingTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
    var remainingTime = RemainingTime(
        remainingTimeInDays,
        remainingTimeInHours,
        remainingTimeInMinutes,
        remainingTimeInSeconds
    )
    // Example: 90061000 ms gives 1 day, 25 hours, 1501 minutes and 90061 seconds; this value holds
    // 24 hours, 1500 minutes and 90060 seconds, the parts already counted by the next larger unit.
    remainingTime -= RemainingTime(
        0,
        TimeUnit.DAYS.toHours(remainingTime.days),
        TimeUnit.HOURS.toMinutes(remainingTime.hours),
        TimeUnit.MINUTES.toSeconds(remainingTime.minutes),
    )
    return remainingTime
}

val EventItem.imageUrl: String
    get() {
        // With no imageGuid the address is empty. Otherwise dashes are removed, the first two
        // characters become their own path segment and the path is lowercased; fewer than two
        // remaining characters make substring throw.
        if (imageGuid == null) return ""
        val guid = imageGuid!!.replace("-", "")
        return String.format(
            "https://img-cdn.example/img/%s/%s",
            String.format(
                "%s/%s", guid.substring(0, 2),
                guid.substring(2)
            ).lowercase(Locale.getDefault()),
            "560x315.jpg",
        )
    }

val EventItem.largeImageUrl: String
    get() {
        if (imageGuid == null) return ""
        val guid = imageGuid!!.replace("-", "")
        return String.format(
            "https://img-cdn.example/img/%s/%s",
            String.format(
                "%s/%s", guid.substring(0, 2),
                guid.substring(2)
            ).lowercase(Locale.getDefault()),
            "560x315.jpg",
        )
    }
