/*
 * Forwards only values that are player lifecycle events to the wrapped collector and silently
 * drops all others, so it acts as a type filter.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.PlayerLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

class PlayerLifecycleEventCollector<T>(
    private val collector: FlowCollector<Any>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PlayerLifecycleEvent) {
            collector.emit(value)
        }
    }
}
