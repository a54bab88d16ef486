/*
 * Forwards to the wrapped collector only OnVideoEndResult values. Every other value, including
 * null, is dropped, and order is kept.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.OnVideoEndResult

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPagerViewModelToEffectsFilter3Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is OnVideoEndResult) {
            downstream.emit(value)
        }
    }
}
