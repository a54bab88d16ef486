/*
 * Forwards to the wrapped collector only values that are TappedPlayerResult. Every other value,
 * including null, is dropped, and order is kept.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.TappedPlayerResult

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPagerViewModelToEffectsFilter1Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is TappedPlayerResult) {
            downstream.emit(value)
        }
    }
}
