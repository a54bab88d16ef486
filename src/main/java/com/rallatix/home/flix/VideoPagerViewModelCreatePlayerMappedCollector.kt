package com.rallatix.home.flix

import com.rallatix.home.flix.models.PlayerErrorResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * What a created player reports on its error flow.
 */
typealias CreatePlayerEvent = Throwable

internal class VideoPagerViewModelCreatePlayerMappedCollector(
    private val downstream: FlowCollector<PlayerErrorResult>
) : FlowCollector<CreatePlayerEvent> {

    override suspend fun emit(value: CreatePlayerEvent) {
        // Each player error becomes one result, in order.
        downstream.emit(PlayerErrorResult(value))
    }
}
