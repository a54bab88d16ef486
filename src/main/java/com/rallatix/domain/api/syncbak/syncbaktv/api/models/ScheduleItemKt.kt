/*
 * Computes the milliseconds left before a schedule item ends, from its end time in seconds.
 */
@file:JvmName("ScheduleItemKt")

package com.rallatix.domain.api.syncbak.syncbaktv.api.models

val ScheduleItem.millisRemaining: Long
  get() {
    val end = (startTime + duration) * 1000

    return end - (System.currentTimeMillis())
  }
