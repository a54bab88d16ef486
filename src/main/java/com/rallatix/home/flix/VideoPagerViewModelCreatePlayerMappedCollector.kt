package com.rallatix.home.flix

import com.rallatix.home.flix.models.PlayerErrorResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * What a created player reports on its error flow.
 */
typealias PlayerError = Throwable

internal class VideoPagerViewModelCreatePlayerMappedCollector(
    private val downstream: FlowCollector<PlayerErrorResult>
) : FlowCollector<PlayerError> {

    override suspend fun emit(value: PlayerError) {
        // Each player error becomes one result, in order.
        downstream.emit(PlayerErrorResult(value))
    }
}
