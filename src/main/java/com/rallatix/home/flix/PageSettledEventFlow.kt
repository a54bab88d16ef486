/*
 * Narrows a Flow of mixed values to OnPageSettledEvent items. Collecting it collects the upstream
 * through PageSettledEventCollector, which forwards only matching items.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.OnPageSettledEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow extension method to get only [OnPageSettledEvent]s
 */
internal fun Flow<Any>.getPageSettledEvent(): Flow<OnPageSettledEvent> {
    return PageSettledEventFlow(this)
}

class PageSettledEventFlow(
    private val upstream: Flow<Any>
) : Flow<OnPageSettledEvent> {
    override suspend fun collect(collector: FlowCollector<OnPageSettledEvent>) {
        // The upstream is collected anew on every collect call, and its errors reach the caller
        // unchanged.
        upstream.collect(PageSettledEventCollector<OnPageSettledEvent>(collector))
    }
}
