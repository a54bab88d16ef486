/*
 * Maps every settled-page result to the same animation-reset effect and ignores what the result
 * contains.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.OnNewPageSettledResult
import com.rallatix.home.flix.models.ResetAnimationsEffect

internal class NewPageSettledEffectsLambda : suspend (OnNewPageSettledResult) -> ResetAnimationsEffect {
    override suspend fun invoke(result: OnNewPageSettledResult): ResetAnimationsEffect {
        // The same shared effect object is returned on every call.
        return ResetAnimationsEffect
    }
}
