/*
 * Filters untyped values and forwards only TappedPlayerEvent instances to the wrapped downstream
 * collector.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.TappedPlayerEvent

import kotlinx.coroutines.flow.FlowCollector

class TappedPlayerEventCollector<T>(
    private val downstream: FlowCollector<TappedPlayerEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or non-matching values never reach downstream.
        if (value is TappedPlayerEvent) {
            downstream.emit(value)
        }
    }
}
