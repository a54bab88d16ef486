/*
 * Filters untyped values and forwards only PauseVideoEvent instances to the wrapped downstream
 * collector.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.PauseVideoEvent

import kotlinx.coroutines.flow.FlowCollector

class PauseVideoEventCollector<T>(
    private val downstream: FlowCollector<PauseVideoEvent>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and any other type fail this check and are skipped.
        if (value is PauseVideoEvent) {
            downstream.emit(value)
        }
    }

}
