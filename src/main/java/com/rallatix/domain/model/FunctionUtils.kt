/*
 * Stateless helpers that turn API response models (ContentGroup, ApiEventsResponse,
 * LiveEventResponseItem) into the lists the home and event screens display. Most mappers return an
 * empty list when their source list is null rather than failing. The vod and clip mappers can add
 * publisher art, name and location to every item, taken from a separately built list of
 * HomeContentGroup. That data is used only when the list's first group has type PUBLISHERS and its
 * first payload is a PublisherItem. Every event path goes through the private getEvent copy, and
 * mapEventObjects also splits events by comparing their end time with the current clock in
 * seconds.
 */
package com.rallatix.domain.model

import android.content.res.Resources
import android.util.Log

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ApiEventsResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.liveeventsnew.LiveEventResponseItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.utils.DateUtil

object FunctionUtils {

    const val TAG: String = "FunctionUtils"

    /**
     * Pairs each channel object with the url of its first image whose typeId is 1018. If no image
     * matches, or the matching url is null, the pair gets an empty string, and a null
     * channelobjects list yields an empty list.
     */
    fun mapChannelObjects(
        contentGroup: ContentGroup,
    ): List<ChannelItem> {
        return contentGroup.channelobjects?.map {
            var baseUrl = ""
            val imagesList = it.images
            if (!imagesList.isEmpty()) {
                for (image in imagesList) {
                    if (image.typeId == 1018) {
                        baseUrl = image.url ?: ""
                        // Stopping at the first match keeps later images with the same typeId from
                        // overwriting the chosen url.
                        break
                    }
                }
            }

            ChannelItem(
                it,
                baseUrl
            )


        } ?: emptyList()


    }

    /**
     * Rebuilds each publisher as a PublisherItem field by field, keeping the source order; a null
     * publishers list gives an empty list.
     */
    fun mapPublishersObjects(
        contentGroup: ContentGroup,
    ): List<PublisherItem> {
        return contentGroup.publishers?.map { item ->
            PublisherItem(
                item.publisherId,
                item.images,
                item.displayLocation,
                item.name,
                item.description,
                item.publisherTypeId,
                item.stationCallSign,
                item.isFavorite
            )
        } ?: emptyList()


    }

    fun mapVodsObjects(
        contentGroup: ContentGroup,
        dataPublisher: List<HomeContentGroup>?
    ): List<PubVod> {

        // Only the first group and its first payload are checked, so later groups and payloads
        // never supply publisher data. If any of these checks fails, the code takes the branch
        // that leaves every publisher field blank.
        if (!dataPublisher.isNullOrEmpty() && dataPublisher[0].type == MediaType.PUBLISHERS && dataPublisher[0].payLoad.isNotEmpty() && dataPublisher[0].payLoad[0] is PublisherItem) {
            var dataPublisherBgLargeImageUrl = ""
            var dataPublisherIconUrl = ""
            var dataPublisherName = ""
            var dataPublisherDisplayLocation = ""
            val dataPublisher = dataPublisher[0].payLoad[0] as PublisherItem


            if (dataPublisher.images.isNotEmpty()) {
                dataPublisherIconUrl =
                    dataPublisher.images.firstOrNull { it.typeId == 1 && it.size == 256 }?.url
                        ?: ""
                dataPublisherIconUrl = "https://$dataPublisherIconUrl"
            }
            if (dataPublisher.images.isNotEmpty()) {
                // The same lookup at typeId 1018 and size 1130 gives the large background url,
                // with the same rules for a missing match.
                dataPublisherBgLargeImageUrl =
                    dataPublisher.images.firstOrNull { it.typeId == 1018 && it.size == 1130 }?.url
                        ?: ""
                dataPublisherBgLargeImageUrl = "https://$dataPublisherBgLargeImageUrl"
            }
            if (true) {
                dataPublisherName = dataPublisher.name ?: ""
                dataPublisherDisplayLocation = dataPublisher.displayLocation ?: ""

            }


            // Every vod in the group receives the same four publisher strings, plus the group's
            // displayName and DateUtil.getDay of its own airDate.
            return contentGroup.vods?.map {

                PubVod(
                    it.duration,
                    it.images,
                    it.isSupportsClosedCaptions,
                    it.name,
                    it.airDate,
                    it.description,
                    it.trickplay,
                    it.mediaId,
                    it.authType,
                    it.channelId,
                    it.adDataV1,
                    it.token,
                    dataPublisherBgLargeImageUrl,
                    dataPublisherName,
                    dataPublisherIconUrl,
                    dataPublisherDisplayLocation,
                    DateUtil.getDay(it.airDate),
                    contentGroup.displayName,
                    it.favorite
                )

            } ?: emptyList()
        } else {
            // Without a usable publisher, the four publisher slots get empty strings, so PubVod
            // still receives a complete argument list in the same order.
            return contentGroup.vods?.map {

                PubVod(
                    it.duration,
                    it.images,
                    it.isSupportsClosedCaptions,
                    it.name,
                    it.airDate,
                    it.description,
                    it.trickplay,
                    it.mediaId,
                    it.authType,
                    it.channelId,
                    it.adDataV1,
                    it.token,
                    "",
                    "",
                    "",
                    "",
                    DateUtil.getDay(it.airDate),
                    contentGroup.displayName,
                    it.favorite
                )

            } ?: emptyList()

        }


    }

    /**
     * Clip counterpart of mapVodsObjects with the same publisher check. Here the small image is
     * looked up at size 128 instead of 256 and fills the third publisher slot of PubClip.
     */
    fun mapClipObjects(
        contentGroup: ContentGroup,
        dataPublisher: List<HomeContentGroup>?
    ): List<PubClip> {

        if (!dataPublisher.isNullOrEmpty() && dataPublisher[0].type == MediaType.PUBLISHERS && dataPublisher[0].payLoad.isNotEmpty() && dataPublisher[0].payLoad[0] is PublisherItem) {
            var dataPublisherHeartImageUrl = ""
            var dataPublisherBgLargeImageUrl = ""
            var dataPublisherName = ""
            var dataPublisherDisplayLocation = ""
            val dataPublisher = dataPublisher[0].payLoad[0] as PublisherItem
            Log.e(TAG, "mapVodsObjects: dataPublisher: $dataPublisher")


            if (dataPublisher.images.isNotEmpty()) {
                dataPublisherHeartImageUrl =
                    dataPublisher.images.firstOrNull { it.typeId == 1 && it.size == 128 }?.url
                        ?: ""
                dataPublisherHeartImageUrl = "https://$dataPublisherHeartImageUrl"
            }
            if (dataPublisher.images.isNotEmpty()) {
                dataPublisherBgLargeImageUrl =
                    dataPublisher.images.firstOrNull { it.typeId == 1018 && it.size == 1130 }?.url
                        ?: ""
                dataPublisherBgLargeImageUrl = "https://$dataPublisherBgLargeImageUrl"
            }
            if (true) {
                dataPublisherName = dataPublisher.name ?: ""
                dataPublisherDisplayLocation = dataPublisher.displayLocation ?: ""

            }

            // Argument order matters here: the background url, name, size-128 image url and
            // location follow adDataV1 in the PubClip constructor.
            return contentGroup.clips?.map {

                PubClip(
                    it.videoClipId,
                    it.srtUrl,
                    it.airDate,
                    it.description,
                    it.webVttUrl,
                    it.isSyncbakTv,
                    it.duration,
                    it.vuitClipId,
                    it.previewImageUrl,
                    it.name,
                    it.trickplay,
                    it.channelId,
                    it.hlsUrl,
                    it.adDataV1,
                    dataPublisherBgLargeImageUrl,
                    dataPublisherName,
                    dataPublisherHeartImageUrl,
                    dataPublisherDisplayLocation,
                    DateUtil.getDay(it.airDate),
                    contentGroup.displayName,
                    it.isFavorite
                )

            } ?: emptyList()

        } else {
            return contentGroup.clips?.map {

                PubClip(
                    it.videoClipId,
                    it.srtUrl,
                    it.airDate,
                    it.description,
                    it.webVttUrl,
                    it.isSyncbakTv,
                    it.duration,
                    it.vuitClipId,
                    it.previewImageUrl,
                    it.name,
                    it.trickplay,
                    it.channelId,
                    it.hlsUrl,
                    it.adDataV1,
                    "",
                    "",
                    "",
                    "",
                    DateUtil.getDay(it.airDate),
                    contentGroup.displayName,
                    it.isFavorite
                )

            } ?: emptyList()

        }
    }

    /**
     * Wraps the group's single publisher in a list, giving zero or one element depending on
     * whether publisher is null.
     */
    fun mapPublisherObjects(
        contentGroup: ContentGroup
    ): List<PublisherItem> {
        val list = mutableListOf<PublisherItem>()
        contentGroup.publisher?.let { list.add(it) }
        return list.toList()

    }

    /**
     * Copies the group's liveEvents through getEvent in their original order; both a null and an
     * empty list give an empty result.
     */
    fun mapEventsObjects(
        contentGroup: ContentGroup
    ): List<EventItem> {
        Log.e(TAG, "mapEventsObjects: contentGroup: ${contentGroup.displayName}" )
        val liveEvents =  contentGroup.liveEvents
        if (liveEvents != null) {
            Log.e(TAG, "mapEventsObjects: channels:${liveEvents.size}" )

            return  if(liveEvents.isNotEmpty()){
                   liveEvents.map {
                    getEvent(it)


                }
            }else{
                emptyList()
            }

        }else{
            return emptyList()
        }
    }


    /**
     * eventType must equal "PAST EVENTS" exactly to pick past events. Any other value selects events
     * that have not yet ended.
     */
    fun mapEventObjects(
        contentGroup: ApiEventsResponse,
        eventType: String
    ): List<EventItem> {

        Log.e("TAG", "mapEventObjects: et: $eventType")
        val list = mutableListOf<EventItem>()
        list.sortedBy { it.start }

        // The comparison is exact and case-sensitive, so "Past Events" would go down the upcoming
        // branch.
        if (eventType == "PAST EVENTS") {
            contentGroup.liveEventItems.forEach {
                // end is compared with the clock in whole seconds, so it is treated as epoch
                // seconds. For example, with now = 1000, an end of 999 is past, 1001 is upcoming,
                // and exactly 1000 lands in neither list.
                if (it.end < System.currentTimeMillis() / 1000) {
                    list.add(it)
                }
            }
            list.toList()
            // Past events come back sorted by ascending end, so the one that ended earliest comes
            // first.
            return list.map {
                getEvent(it)


            }.sortedBy { it.end }
        } else {
            contentGroup.liveEventItems.forEach {
                if (it.end > System.currentTimeMillis() / 1000) {
                    list.add(it)
                }
            }
            list.sortedBy { it.start }.toList()
            // Upcoming events are sorted by ascending start; sortedBy is stable, so events with
            // equal starts keep the API order.
            return list.map {
                getEvent(it)


            }.sortedBy { it.start }
        }


    }

    // Copies the event, replacing null strings with empty ones
    private fun getEvent(event: EventItem): EventItem {
        // Fields such as start, end, expires and mediaId pass through unchanged, so the sorting in
        // mapEventObjects still works on the copies.
        return EventItem(
            event.contentId,
            event.contentTypeId,
            event.contentTitle ?: "",
            event.description ?: "",
            event.index,
            event.contentIdentifier ?: "",
            event.showId,
            event.showName ?: "",
            event.advisoryFlags,
            event.mediaId,
            event.start,
            event.end,
            event.expires,
            event.imageGuid ?: "",
            event.posterImageUrl ?: "",
            event.eventId,
            event.contentTitle ?: "",
            event.vodExpires ?: "",
            event.posterImageUrl ?: "",
            event.bannerImageUrl ?: "",
            event.associatedContentId,
            event.videoPublishGuid ?: "",
            event.vodMediaId ?: ""
        )
    }

    /**
     * Builds one HomeContentGroup per content group in input order, tagged with the caller's
     * mediaType and the group's displayName and order. SHOW takes the group's show as zero or one
     * item, and every other type takes the group's channelobjects.
     */
    fun getShowContentGroup(
        contentGroups: List<ContentGroup>,
        mediaType: MediaType
    ): List<HomeContentGroup> {
        return contentGroups.map {
            val items = when (mediaType) {
                MediaType.SHOW -> listOfNotNull(it.show)
                else -> it.channelobjects.toList()
            }
            HomeContentGroup(
                mediaType,
                it.displayName,
                items,
                it.order
            )
        }
    }

    fun dpToPx(dp: Int): Int {
        // Uses the system display density rather than any one context's, and toInt truncates: 10
        // dp at density 2.75 gives 27.5, which is returned as 27.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Does the same copy as mapEventsObjects but reads from a LiveEventResponseItem. A null
     * liveEvents list returns an empty list without logging.
     */
    fun mapsEventsObjects(contentGroup: LiveEventResponseItem): List<EventItem> {
        contentGroup.liveEvents?.let {
            Log.e(TAG, "mapsEventsObjects: ${it.size}" )
            return it.map { getEvent(it) }
        } ?: return emptyList()

    }




}
