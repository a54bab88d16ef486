package com.rallatix.utils

import android.widget.ImageView

/**
 * Tap feedback on an image: it fades and grows in, then, after delayMs, shrinks and fades out. A
 * selector (a button that stays on screen) only pulses and stays visible.
 */
class FadeInThenOutAnimationEffect(
    private val image: ImageView,
    private val selector: Boolean = false,
    private val delayMs: Long = 0
) {
    fun go() {
        reset()
        image.animate().alpha(1f).scaleX(GROWN).scaleY(GROWN).setStartDelay(0).setDuration(DURATION_MS)
            .withEndAction {
                image.animate().alpha(if (selector) 1f else 0f).scaleX(1f).scaleY(1f)
                    .setStartDelay(delayMs).setDuration(DURATION_MS)
            }
    }

    /**
     * Stops any running animation; the image is hidden again unless it is a selector.
     */
    fun reset() {
        image.animate().cancel()
        image.scaleX = 1f
        image.scaleY = 1f
        if (!selector) image.alpha = 0f
    }

    private companion object {
        const val DURATION_MS = 250L
        const val GROWN = 1.3f
    }
}
