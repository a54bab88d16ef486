/*
 * Flat-map step that turns each lifecycle event into the view model's player flow, where a start
 * creates a player and a stop tears it down.
 */
package com.rallatix.home.flix

import android.util.Log
import com.rallatix.home.flix.models.PlayerLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PlayerLifecycleResultsFlatMapTransform(
    private val model: VideoPagerViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(receiver: FlowCollector<Any?>, event: Any?) {
        // The cast throws for anything that is not a lifecycle event.
        val playerLifecycleEvent = event as PlayerLifecycleEvent
        Log.e(
            "VideoPagerViewModel",
            "toPlayerLifecycleResults:flatMapLatest event:$playerLifecycleEvent"
        )
        val flow = when (playerLifecycleEvent) {
            is PlayerLifecycleEvent.Start -> model.createPlayer()
            is PlayerLifecycleEvent.Stop -> model.tearDownPlayer()
        }
        // emitAll suspends until the chosen flow completes, so all its results are forwarded
        // before this call returns.
        receiver.emitAll(flow)
    }
}
