/*
 * Narrows an upstream flow to player lifecycle events by collecting it through a collector that
 * forwards only those; each collect subscribes upstream again.
 */
package com.rallatix.home.flix

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerLifecycleEventFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {
        upstream.collect(
            PlayerLifecycleEventCollector(
                collector = collector
            )
        )
    }
}
