/*
 * Maps any OnVideoEndResult to OnVideoEndEffect, ignoring the result's contents entirely.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.OnVideoEndEffect
import com.rallatix.home.flix.models.OnVideoEndResult

internal class VideoEndEffectLambda : suspend (OnVideoEndResult) -> OnVideoEndEffect {

    override suspend operator fun invoke(result: OnVideoEndResult): OnVideoEndEffect {
        // Every call returns the same value.
        return OnVideoEndEffect
    }
}
