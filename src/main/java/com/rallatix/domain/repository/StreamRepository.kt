/*
 * Resolves playable streams and ad breaks for clips, VOD items, episodes and events, and wraps the
 * outcome in Result types for the player layer. Clips are built locally from their ad data. VOD
 * items query the whitelabel service for streams and then for optional ad-break metadata. Episodes
 * and events query the SyncbakTv service, and events with VOD payloads reuse the VOD path. Ad slot
 * keys for clips and episodes get the session's US privacy string appended via appendKeysWith. The
 * suspend overloads turn ordinary exceptions into Error results but rethrow coroutine
 * cancellation.
 */
package com.rallatix.domain.repository

import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient
import com.rallatix.domain.api.syncbak.whitelabel.api.models.StreamsResponse
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.Ad
import com.rallatix.domain.model.Slot
import com.rallatix.player.EventEpisodeStream
import com.rallatix.player.EventVodStream
import com.rallatix.player.LoadClipStreamResults
import com.rallatix.player.LoadEpisodeStreamResults
import com.rallatix.player.Stream
import com.rallatix.utils.AppLog

import io.reactivex.disposables.CompositeDisposable

/**
 * Uses an empty message when the throwable has none, and keeps the throwable itself as the cause.
 */
fun Throwable.toError(): Error {
    return Error(message ?: "", this)
}

/**
 * Rebuilds each Ad with every slot key suffixed by the privacy parameter, keeping the time offset,
 * adInfo and post-roll flag. For example, key "k?a=1" with privacy string "P" becomes
 * "k?a=1&us_privacy=P".
 */
fun List<Ad>.appendKeysWith(privacyString: String): List<Ad> {
    return this.map {
        Ad(
            it.timeOffset,
            it.slots.map { slot: Slot ->
                Slot(
                    "${slot.key}&us_privacy=$privacyString",
                    slot.adInfo
                )
            },
            it.isPostRoll
        )
    }
}

class StreamRepository(
        private val whitelabelApiClient: WhitelabelApiClient,
        private val syncbakTvClient: SyncbakTvApiClient,
        private val preferences: SharedPreferences,
        internal val sessionRepository: SessionRepository
) {
    companion object {
        @Volatile private var instance: StreamRepository? = null

        /**
         * Double-checked locking on a volatile field: concurrent first calls create one
         * repository, and later calls return it whatever arguments they pass.
         */
        fun getInstance(
                whitelabelApiClient: WhitelabelApiClient,
                syncbakTvClient: SyncbakTvApiClient,
                preferences: SharedPreferences,
                sessionRepository: SessionRepository
        ): StreamRepository {
            return instance
                    ?: synchronized(this) {
                        instance
                                ?: run {
                                    // This local shadows the companion property, which is why the
                                    // assignment below goes through this.instance.
                                    val instance =
                                            StreamRepository(
                                                    whitelabelApiClient,
                                                    syncbakTvClient,
                                                    preferences,
                                                    sessionRepository
                                            )
                                    this.instance = instance
                                    instance
                                }
                    }
        }
        const val TAG = "StreamRepository"
    }

    private val subs = CompositeDisposable()

    /**
     * Returns the whitelabel response as is; any exception from the call reaches the caller.
     */
    suspend fun getStreams(stationId: Int, mediaId: Int): StreamsResponse {
        return whitelabelApiClient.whitelabelService.getStreams(stationId, mediaId)
    }

    fun onCleared() {
        subs.clear()
    }

    /**
     * Builds clip playback data without a network call. With ad data present, one Ad at offset 0
     * holds a single slot whose key is the first clip-type DFP key, or empty when none matches.
     * Without ad data the ad list stays empty.
     */
    fun getStreams(pubClip: PubClip): LoadClipStreamResults {
        val ads = mutableListOf<Ad>()

        pubClip.adDataV1?.apply {
            val adKey =
                    adKeys
                            .firstOrNull { it.mediaTypeId == ChannelUtils.MEDIA_TYPE_CLIP && it.adNetworkId == ChannelUtils.NETWORK_ID_DFP }
                            ?.adKey
                            .orEmpty()

            val slot = Slot(key = adKey)
            val slotsList = listOf<Slot>(slot)
            val ad = Ad(timeOffset = 0, slots = slotsList)

            ads.add(ad)
        }
        return LoadClipStreamResults(
                clip = pubClip,
                stationId = pubClip.channelId,
                videoClipId = pubClip.vuitClipId,
                url = pubClip.hlsUrl,
                ads = ads.appendKeysWith(sessionRepository.getPrivacyString())
        )
    }

    suspend fun getStream(vuitVod: PubVod): Result<Stream> {
        // Picks the first key marked for VOD media on the DFP network; it is reused for every slot
        // of every break below.
        val adKey =
                vuitVod.adDataV1
                        ?.adKeys
                        ?.firstOrNull { it.mediaTypeId == ChannelUtils.MEDIA_TYPE_VOD && it.adNetworkId == ChannelUtils.NETWORK_ID_DFP }
                        ?.adKey
                        .orEmpty()

        try {
            val streams =
                    whitelabelApiClient.whitelabelService.getStreams(
                            stationId = vuitVod.channelId,
                            mediaId = vuitVod.mediaId
                    )
            // Only the first stream entry is used, so an empty list is the one case reported as
            // Error before any URL is read.
            if (streams.streams.isEmpty()) {
                return Error(message = "Empty stream response")
            }

            val adsUrl = streams.streams[0].adBreakMetadataUrl
            val playlistUrl = streams.streams[0].url
            Log.d(TAG, "playlistUrl: $playlistUrl  adsUrl: $adsUrl")
            // With no ad-break metadata URL, the stream plays with no ads.
            if (adsUrl.isNullOrBlank()) {
                val stream = Stream(url = playlistUrl!!, ads = listOf())
                return Success(data = stream)
            }
            // A failed ad metadata request falls back to the stream without ads
            val adMetadata =
                    try {
                        whitelabelApiClient.whitelabelService.getAdMetadata(adsUrl)
                    } catch (e: java.lang.Exception) {
                        null
                    }
            try {
                // Each ad break becomes one Ad at its offset with vodAdsPerBreak copies of the
                // same slot. Three breaks with vodAdsPerBreak 2 give three Ads of two slots each,
                // and missing ad data gives empty slot lists.
                if (adMetadata?.isSuccessful == true) {
                    val stream =
                            Stream(
                                    url = playlistUrl!!,
                                    ads =
                                            adMetadata.body()!!.adBreaks.map { adBreak ->
                                                Ad(
                                                        timeOffset = adBreak.offsetSeconds.toLong(),
                                                        slots = List(vuitVod.adDataV1?.vodAdsPerBreak ?: 0) { Slot(key = adKey) }
                                                )
                                            }
                            )
                    return Success(data = stream)
                }
            } catch (e: Exception) {
            }
            // Reached on unsuccessful metadata, a null metadata result or an exception while
            // building the ads above; the stream then plays without ads.
            val stream =
                    Stream(
                            url = playlistUrl!!,
                            ads = listOf()
                    )
            return Success(data = stream)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return Error(message = e.message.orEmpty(), exception = e)
        }
    }

    /**
     * Fetches the episode stream, maps its ads and appends the privacy string, then fetches the
     * show only to fill sponsorStationId from its licensee.
     */
    suspend fun getStream(episode: Episode): Result<LoadEpisodeStreamResults> {
        return try {
            val response = syncbakTvClient.syncbakTvService.getStream(episode.contentId)
            if (!response.isSuccessful) {
                Error(message = "Empty stream response")
            } else {
                // A successful response with a null body falls through to the Error after this
                // block.
                response.body()?.run {
                    // A break whose offset equals the runtime is marked post-roll. With runTime
                    // 1800, a break at 1800 is post-roll and one at 600 is not. Null ads give an
                    // empty list.
                    val ads =
                            ads?.map { slot ->
                                Ad(
                                        timeOffset = slot.timeOffset.toLong(),
                                        slots = slot.slots.map { Slot(key = it.platformKey) },
                                        isPostRoll = slot.timeOffset.toLong() == runTime.toLong()
                                )
                            }
                                    ?: listOf()
                    // Logs the ads before the privacy suffix is added.
                    AppLog.DEBUG("ads: ${Gson().toJson(ads)}")
                    val stream = Stream(url = url, ads = ads)
                    // The returned results carry these suffixed ads; stream.ads keeps the raw
                    // keys.
                    val streamAds =
                            stream.ads.appendKeysWith(
                                    sessionRepository.getPrivacyString()
                            )

                    val show = syncbakTvClient.syncbakTvService.getShow(showId = episode.showId)
                    // A failed show request or an empty show body still returns Success, only with
                    // sponsorStationId null. Only the stream response decides between Success and
                    // Error.
                    if (show.isSuccessful) {
                        show.body()?.run {
                            Success(
                                    data =
                                            LoadEpisodeStreamResults(
                                                    episode = episode,
                                                    contentId = episode.contentId,
                                                    sponsorStationId = this.licensee?.stationId,
                                                    url = stream.url,
                                                    ads = streamAds
                                            )
                            )
                        }
                                ?: Success(
                                        data =
                                                LoadEpisodeStreamResults(
                                                        episode = episode,
                                                        contentId = episode.contentId,
                                                        sponsorStationId = null,
                                                        url = stream.url,
                                                        ads = streamAds
                                                )
                                )
                    } else {
                        Success(
                                data =
                                        LoadEpisodeStreamResults(
                                                episode = episode,
                                                contentId = episode.contentId,
                                                sponsorStationId = null,
                                                url = stream.url,
                                                ads = streamAds
                                        )
                        )
                    }
                }
                        ?: Error(message = "Empty stream response")
            }
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return e.toError()
        }
    }

    /**
     * Chooses the playback path from the payload the event response carries: contentPlaybackData
     * first, then vodPlaybackData, then the top-level url as a fallback.
     */
    suspend fun getStream(event: EventItem): Result<Stream> {
        return try {
            val response = syncbakTvClient.syncbakTvService.getStreamEvent(event.contentId)
            if (!response.isSuccessful) {
                Error(message = "Empty stream response")
            } else {
                // A null body throws here and is returned as an Error by the catch below.
                val body = response.body()!!
                if (body.contentPlaybackData != null) {
                    // Ads are built as for episodes, with post-roll where the offset equals
                    // runTime, but the keys are passed on without appendKeysWith.
                    val ads =
                            body.contentPlaybackData!!.ads?.map { slot ->
                                Ad(
                                        timeOffset = slot.timeOffset.toLong(),
                                        slots = slot.slots.map { Slot(key = it.platformKey) },
                                        isPostRoll = slot.timeOffset.toLong() == body.contentPlaybackData!!.runTime.toLong()
                                )
                            }

                    Log.e(TAG, "getStream: EventEpisodeStream: before $ads")
                    // Null ads become an empty list.
                    val streamAds = ads ?: listOf()
                    Log.e(TAG, "getStream: EventEpisodeStream:after $streamAds")

                    val stream = EventEpisodeStream(
                            url = body.contentPlaybackData!!.url,
                            ads = streamAds
                    )

                    Success(data = stream)
                }else  if (body.vodPlaybackData != null) {
                    val vodPlaybackData = body.vodPlaybackData

                    // Reuses the getStream overload matching the VOD payload's type, so its
                    // empty-stream and ad-metadata rules apply here.
                    val streamRes = getStream(body.vodPlaybackData!!)
                    // An Error passes through unchanged. A Success is rewrapped as an
                    // EventVodStream that keeps its URL and ads, and any other Result subtype
                    // becomes an Error.
                    when (streamRes) {
                        is Error -> {
                            streamRes
                        }
                        is Success -> {
                            val stream = streamRes.data
                            val streamEventItem = EventVodStream(
                                    vod = vodPlaybackData!!,
                                    url = stream.url,
                                    ads = stream.ads)

                            Success(data = streamEventItem)
                        }else -> {
                        Error(message = "Empty stream response")
                        }
                    }
                }
                else {
                    // When neither payload is present, a bare Stream is built from the body's own
                    // url without an ads argument.
                    val stream = Stream(url = body.url)
                    Success(data = stream)
                }
            }
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return e.toError()
        }
    }

    interface onError {
        fun onForbidden()
    }
}
