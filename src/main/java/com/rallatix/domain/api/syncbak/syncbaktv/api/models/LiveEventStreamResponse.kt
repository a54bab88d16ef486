/*
 * Stream response carrying an optional nested stream response and optional PubVod playback data.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod

data class LiveEventStreamResponse (
    val contentPlaybackData: StreamResponse?,
    val vodPlaybackData: PubVod?,

) : StreamResponse()
