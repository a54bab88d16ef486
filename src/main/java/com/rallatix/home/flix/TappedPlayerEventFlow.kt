/*
 * Narrows a Flow of mixed values to TappedPlayerEvent items. Collecting it runs the upstream
 * through TappedPlayerEventCollector, which discards everything else.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.TappedPlayerEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow extension method to get only [TappedPlayerEvent]s
 */
internal fun Flow<Any>.getTappedPlayerEvent(): Flow<TappedPlayerEvent> = TappedPlayerEventFlow(this)

class TappedPlayerEventFlow(
    private val upstream: Flow<Any>
) : Flow<TappedPlayerEvent> {
    override suspend fun collect(collector: FlowCollector<TappedPlayerEvent>) {
        // The upstream is collected once per collect call, and its failures propagate.
        upstream.collect(TappedPlayerEventCollector<TappedPlayerEvent>(collector))
    }
}
