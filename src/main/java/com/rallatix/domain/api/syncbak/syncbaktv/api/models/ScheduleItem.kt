/*
 * Represents one scheduled program and checks it against the current system time in seconds to
 * tell whether it has expired, is live or is still ahead.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.rallatix.domain.api.syncbak.syncbaktv.api.util

 class ScheduleItem(
  val programId: Int,
  parentProgramId: Int,
  isParent: Boolean,
  isChild: Boolean,
  val name: String?,
  val description: String?,
  val episodeTitle: String?,
  val duration: Long,
  val startTime: Long,
  endTime: Long
) {

  /**
   * Keeps the endTime passed to the constructor; the private endTime below is worked out from
   * startTime plus duration.
   */
  val endtime: Long = endTime

  private val endTime: Long
    get() = startTime + duration
  var loop: Boolean = false

  fun hasExpired(): Boolean {
    return endTime <= util.getSystemTimeInSeconds()
  }

  fun isLive(): Boolean {
    return startTime <= util.getSystemTimeInSeconds() && !hasExpired() && !loop
  }

  fun hasInFuture(): Boolean {
    return endTime > util.getSystemTimeInSeconds()
  }



}
