@file:JvmName("EventItemKt")

package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Whether or not the event has already passed
 */
val EventItem.isPastEvent: Boolean
    get() {
        // start and end are in epoch seconds.
        return end < Date().unixEpochTimeInSecs
    }

/**
 * Whether or not the current time is between start and end
 */
val EventItem.isOnline: Boolean
    get() {
        val now = Date().unixEpochTimeInSecs
        // Both bounds are inclusive, so the event counts as online at exactly start and end.
        return now <= end && start <= now
    }

/**
 * Start time of the event formatted for display
 */
val EventItem.formattedDate: String
    get() {
        // Seconds are converted to milliseconds for Date.
        val millisSinceEpoch = start * 1000
        val date = Date(millisSinceEpoch)
        // Uses the device's default locale and time zone.
        val sdf = SimpleDateFormat("MMM d, yyyy 'at' h:mm a", Locale.getDefault())
        return sdf.format(date)
    }

val Date.unixEpochTimeInSecs: Long
    get() = time / 1000
