package com.rallatix.home.flix.models

/**
 * What the feed's screen tells the view model.
 */
sealed interface ViewEvent

object LoadVideoDataEvent : ViewEvent

sealed class PlayerLifecycleEvent : ViewEvent {
    object Start : PlayerLifecycleEvent()
    data class Stop(val isChangingConfigurations: Boolean) : PlayerLifecycleEvent()
}

data class OnPageSettledEvent(val page: Int) : ViewEvent

object PauseVideoEvent : ViewEvent

object TappedPlayerEvent : ViewEvent
