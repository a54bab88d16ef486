/*
 * Maps each lifecycle event to an attach-to-view result whose flag is true for a Start event and
 * false for any other event.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.AttachPlayerToViewResult
import com.rallatix.home.flix.models.PlayerLifecycleEvent

internal class PlayerLifecycleResultsLambda : suspend (PlayerLifecycleEvent) -> AttachPlayerToViewResult {
    override suspend fun invoke(event: PlayerLifecycleEvent): AttachPlayerToViewResult {
        return AttachPlayerToViewResult(
            event is PlayerLifecycleEvent.Start,
        )
    }
}
