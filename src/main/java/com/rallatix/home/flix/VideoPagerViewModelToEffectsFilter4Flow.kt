/*
 * Filters an untyped flow lazily: each collection collects the upstream through a collector that
 * forwards only PlayerErrorResult values.
 */
package com.rallatix.home.flix

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPagerViewModelToEffectsFilter4Flow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(VideoPagerViewModelToEffectsFilter4Collector(collector))
    }
}
