package com.rallatix.home.flix.ui

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.rallatix.R
import com.rallatix.home.flix.players.AppPlayer

/**
 * The feed's one video surface, moved from page to page by the PagerAdapter.
 */
class AppPlayerView(context: Context) {
    private val playerView = PlayerView(context).apply { id = R.id.playerView; useController = false }

    val view: View get() = playerView

    fun attach(appPlayer: AppPlayer) {
        playerView.player = appPlayer.player
    }

    fun detachPlayer() {
        playerView.player = null
    }
}
