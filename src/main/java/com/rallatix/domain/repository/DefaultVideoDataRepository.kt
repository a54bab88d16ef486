package com.rallatix.domain.repository

import com.rallatix.home.flix.models.VideoData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The feed's videos are the clips of the content service's Flix page, in the order of its groups.
 */
class DefaultVideoDataRepository(
    private val channelRepository: ChannelRepository
) : VideoDataRepository {

    override fun videoData(): Flow<List<VideoData>> = callbackFlow {
        val subscription = channelRepository.loadContentGroups(FLIX_PAGE_ID).subscribe({ groups ->
            // A clip without a stream has nothing to play and is left out.
            trySend(groups.flatMap { it.clips?.toList().orEmpty() }.mapNotNull { clip ->
                clip.hlsUrl?.let { VideoData(clip.vuitClipId.toString(), it, clip.previewImageUrl.orEmpty()) }
            })
        }, { close(it) })
        awaitClose { subscription.dispose() }
    }

    companion object {
        const val FLIX_PAGE_ID = 70
    }
}
