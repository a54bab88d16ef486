/*
 * Passes on only values that are load-video-data events to the wrapped collector and drops every
 * other value without error.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.LoadVideoDataEvent
import kotlinx.coroutines.flow.FlowCollector

class ResultsLoadVideoDataCollector<T>(
    private val collector: FlowCollector<Any>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is LoadVideoDataEvent) {
            collector.emit(value)
        }
    }
}
