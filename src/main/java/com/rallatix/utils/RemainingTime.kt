/*
 * Holds a countdown split into days, hours, minutes and seconds.
 */
package com.rallatix.utils

data class RemainingTime(val days: Long, val hours: Long, val minutes: Long, val seconds: Long) {
    /**
     * Subtracts each field on its own with no carry: 1h0m minus 0h1m gives hours 1, minutes -1.
     */
    operator fun minus(other: RemainingTime): RemainingTime {
        return RemainingTime(
            days = this.days - other.days,
            hours = this.hours - other.hours,
            minutes = this.minutes - other.minutes,
            seconds = this.seconds - other.seconds
        )
    }
}
