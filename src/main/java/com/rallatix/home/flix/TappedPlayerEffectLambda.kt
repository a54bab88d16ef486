/*
 * Turns a TappedPlayerResult into an AnimationEffect that carries the same drawable and pause
 * flag, and can be passed as a suspend mapping lambda.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.AnimationEffect
import com.rallatix.home.flix.models.TappedPlayerResult

internal class TappedPlayerEffectLambda : suspend (TappedPlayerResult) -> AnimationEffect {

    override suspend operator fun invoke(result: TappedPlayerResult): AnimationEffect {
        return AnimationEffect(
            drawable = result.drawable,
            isPause = result.isPause
        )
    }
}
