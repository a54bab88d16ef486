/*
 * Holds optional ids that identify a marquee's target; each one defaults to null.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

 data class MarqueeData(
   val pageId: Int? = null,
  val eventId: Int? = null,
  val channelId: Int? = null,
  val showId: Int? = null,
  val seasonId: Int? = null,
  val contentId: Int? = null,
  val publisherId: Int? = null
)
