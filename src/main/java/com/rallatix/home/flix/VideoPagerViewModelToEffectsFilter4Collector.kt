/*
 * Forwards to the wrapped collector only PlayerErrorResult values. Every other value, including
 * null, is dropped, and order is kept.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.PlayerErrorResult

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPagerViewModelToEffectsFilter4Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is PlayerErrorResult) {
            downstream.emit(value)
        }
    }
}
