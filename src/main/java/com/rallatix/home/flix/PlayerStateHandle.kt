package com.rallatix.home.flix

import androidx.lifecycle.SavedStateHandle
import com.rallatix.home.flix.models.PlayerState

/**
 * Keeps the player's state in the view model's SavedStateHandle between a torn-down player and the
 * next one, the process's death included.
 */
class PlayerStateHandle(private val handle: SavedStateHandle) {
    fun get(): PlayerState? = handle[KEY]

    fun set(playerState: PlayerState) {
        handle[KEY] = playerState
    }

    private companion object {
        const val KEY = "playerState"
    }
}
