/*
 * Turns a flow of PlayerError into a flow of PlayerErrorResult. Each collection collects the
 * upstream through a mapped collector that wraps the caller's collector.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.PlayerErrorResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPagerViewModelCreatePlayerMappedFlow(
    private val upstream: Flow<PlayerError>
) : Flow<PlayerErrorResult> {

    override suspend fun collect(collector: FlowCollector<PlayerErrorResult>) {
        upstream.collect(VideoPagerViewModelCreatePlayerMappedCollector(collector))
    }
}
