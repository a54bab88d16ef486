/*
 * Narrows an upstream flow to load-video-data events by collecting it through a filtering
 * collector; each collect subscribes upstream again.
 */
package com.rallatix.home.flix

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultsLoadVideoDataFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {
        upstream.collect(
            ResultsLoadVideoDataCollector(
                collector = collector
            )
        )
    }
}
