/*
 * Turns a flow of video-data lists into a flow of load results, and the work starts only when
 * collect is called.
 */
package com.rallatix.home.flix

import com.rallatix.home.flix.models.LoadVideoDataResult
import com.rallatix.home.flix.models.VideoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadVideoDataResultsMapFlow(
    private val upstream: Flow<List<VideoData>>,
    private val model: VideoPagerViewModel
) : Flow<LoadVideoDataResult> {
    override suspend fun collect(collector: FlowCollector<LoadVideoDataResult>) {
        // Each collect subscribes upstream anew and wraps the downstream collector together with
        // the view model.
        upstream.collect(
            VideoPagerViewModelToLoadVideoDataResultsMapCollector(
                downstream = collector,
                viewModel = model
            ))
    }
}
