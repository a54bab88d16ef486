/*
 * Event payload with four fields, extending the default event payload type.
 */
package com.rallatix.player

data class UpdatePayload(
    val contentViewEventId: String,
    val playbackEnd: Long,
    val playbackDuration: Long,
    val playheadMaximum: Long,
) : DefaultEventPayload()
