/*
 * Maps a player error result to an error effect that carries the same throwable.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.PlayerErrorEffect
import com.rallatix.home.flix.models.PlayerErrorResult

internal class PlayerErrorEffectsLambda : suspend (PlayerErrorResult) -> PlayerErrorEffect {
    override suspend fun invoke(result: PlayerErrorResult): PlayerErrorEffect {
        return PlayerErrorEffect(result.throwable)
    }
}
