/*
 * Decides which player lifecycle events are passed on, using the view model's current state to
 * skip a redundant start or a configuration-change stop.
 */
package com.rallatix.home.flix

import android.util.Log
import com.rallatix.home.flix.models.PlayerLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

class PlayerLifecycleResultsFilterNotCollector(
    private val collector: FlowCollector<PlayerLifecycleEvent>,
    private val model: VideoPagerViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for any value that is not a lifecycle event, null included, so upstream
        // must already be filtered to lifecycle events.
        val playerLifecycleEvent = value as PlayerLifecycleEvent
        Log.e("VideoPagerViewModel", "toPlayerLifecycleResults: event:$playerLifecycleEvent")
        val appPlayer = model.states.value.appPlayer
        // Drops a Start while a player already exists and a Stop caused by a configuration change
        val shouldDrop =
            appPlayer != null && playerLifecycleEvent is PlayerLifecycleEvent.Start ||
                    playerLifecycleEvent is PlayerLifecycleEvent.Stop && playerLifecycleEvent.isChangingConfigurations
        if (!shouldDrop) {
            collector.emit(playerLifecycleEvent)
        }
    }
}
