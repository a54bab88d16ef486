package com.rallatix.home.flix

import com.rallatix.home.flix.models.LoadVideoDataResult
import com.rallatix.home.flix.models.VideoData
import com.rallatix.home.flix.players.AppPlayer

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPagerViewModelToLoadVideoDataResultsMapCollector(
    private val downstream: FlowCollector<LoadVideoDataResult>,
    private val viewModel: VideoPagerViewModel
) : FlowCollector<List<VideoData>> {

    // Sets up the current player with the loaded videos, then emits them with the player's current index.
    override suspend fun emit(value: List<VideoData>) {
        // The player is read once per list; with no player, setup is skipped but the list is still
        // emitted.
        val player: AppPlayer? = viewModel.states.value.appPlayer
        if (player != null) {
            player.setUpWith(value, viewModel.handle.get())
        }
        // The index is read after setUpWith, and falls back to 0 when there is no player or player
        // state.
        val index: Int = player?.currentPlayerState?.currentMediaItemIndex ?: 0
        downstream.emit(LoadVideoDataResult(value, index))
    }
}
