package com.rallatix.home.flix.models

import androidx.annotation.DrawableRes
import com.rallatix.home.flix.players.AppPlayer

/*
 * What the view model made of an event; the view state and the effects are made from these.
 */

data class LoadVideoDataResult(val videoData: List<VideoData>, val currentMediaItemIndex: Int)

data class CreatePlayerResult(val appPlayer: AppPlayer)

object TearDownPlayerResult

data class AttachPlayerToViewResult(val doAttach: Boolean)

object OnPlayerRenderingResult

data class OnNewPageSettledResult(val page: Int)

data class TappedPlayerResult(@DrawableRes val drawable: Int, val isPause: Boolean)

object OnVideoEndResult

data class PlayerErrorResult(val throwable: Throwable)
