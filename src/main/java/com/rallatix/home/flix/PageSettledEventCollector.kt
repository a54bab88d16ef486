/*
 * Filters a stream of untyped values and hands only OnPageSettledEvent instances to the wrapped
 * downstream collector.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.OnPageSettledEvent

import kotlinx.coroutines.flow.FlowCollector

class PageSettledEventCollector<T>(
    private val downstream: FlowCollector<OnPageSettledEvent>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value is dropped without error.
        if (value is OnPageSettledEvent) {
            downstream.emit(value)
        }
    }

}
