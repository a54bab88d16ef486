/*
 * Narrows a Flow of mixed values to PauseVideoEvent items by wrapping the caller's collector in
 * PauseVideoEventCollector while the upstream is collected.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.PauseVideoEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow extension method to get only [PauseVideoEvent]s
 */
internal fun Flow<Any>.getPauseVideoEvent(): Flow<PauseVideoEvent> {
    return PauseVideoEventFlow(this)
}

class PauseVideoEventFlow(
    private val upstream: Flow<Any>
) : Flow<PauseVideoEvent> {
    override suspend fun collect(collector: FlowCollector<PauseVideoEvent>) {
        // Each collect starts a fresh upstream collection, and nothing is shared between
        // collectors.
        upstream.collect(PauseVideoEventCollector<PauseVideoEvent>(collector))
    }
}
