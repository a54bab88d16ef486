/*
 * Forwards to the wrapped collector only values that are OnNewPageSettledResult. Every other
 * value, including null, is dropped, and order is kept.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.OnNewPageSettledResult

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPagerViewModelToEffectsFilter2Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is OnNewPageSettledResult) {
            downstream.emit(value)
        }
    }
}
