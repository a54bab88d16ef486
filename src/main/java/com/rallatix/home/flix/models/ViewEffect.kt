package com.rallatix.home.flix.models

import androidx.annotation.DrawableRes

/**
 * One-off things for the screen to do; a PageEffect is drawn on the current page.
 */
sealed interface ViewEffect

sealed class PageEffect : ViewEffect

data class AnimationEffect(@DrawableRes val drawable: Int, val isPause: Boolean) : PageEffect()

object ResetAnimationsEffect : PageEffect()

data class PlayerErrorEffect(val throwable: Throwable) : ViewEffect

object OnVideoEndEffect : ViewEffect
