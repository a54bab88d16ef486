/*
 * Forwards every list from the repository's videoData flow to the given collector and ignores what
 * the load event contains. Because emitAll is used, the call returns only once that flow
 * completes.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.LoadVideoDataEvent
import com.rallatix.home.flix.models.VideoData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// On every load event, switches to the repository's video data flow.
internal class VideoPagerViewModelToLoadVideoDataResultsFlatMapLatest(
    private val viewModel: VideoPagerViewModel
) : suspend (FlowCollector<List<VideoData>>, LoadVideoDataEvent) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<VideoData>>, event: LoadVideoDataEvent) {
        collector.emitAll(viewModel.repository.videoData())
    }
}
