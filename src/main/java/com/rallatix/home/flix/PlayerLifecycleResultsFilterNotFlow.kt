/*
 * Wraps an upstream flow so that lifecycle events reach the downstream collector only after the
 * drop check against the view model's player state; each collect subscribes upstream again.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.PlayerLifecycleEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerLifecycleResultsFilterNotFlow(
    private val upstream: Flow<Any?>,
    private val model: VideoPagerViewModel
) : Flow<PlayerLifecycleEvent> {
    override suspend fun collect(collector: FlowCollector<PlayerLifecycleEvent>) {
        upstream.collect(
            PlayerLifecycleResultsFilterNotCollector(
                collector = collector,
                model = model
            ))
    }
}
