/*
 * Supplies video data as a Flow, with each emission a whole list of VideoData.
 */
package com.rallatix.domain.repository

import com.rallatix.home.flix.models.VideoData
import kotlinx.coroutines.flow.Flow

interface VideoDataRepository {
    fun videoData(): Flow<List<VideoData>>
}
