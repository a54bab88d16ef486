/*
 * Loads a publisher's page groups from the channel repository and turns each raw ContentGroup into
 * HomeContentGroup rows that the UI reads through contentHome. fetchPublisherGroups maps the whole
 * list in one pass. Publisher groups become an info card row, shows with seasons become a season
 * row, and any other group gathers its items into one mixed row. The first group with contact
 * sections is then appended as a final row. The fetch subscription lives in subs until onCleared
 * clears it, and addRemoveFavorite sends an add or remove request chosen by the item's current
 * favorite flag.
 */
package com.rallatix.home.fragments

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContactSection
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContactSectionWrapper
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.domain.model.InfoCardItem
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.domain.utils.PageId
import com.rallatix.utils.ImageType
import com.rallatix.utils.logD
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PublisherViewModel(private val channelRepository: ChannelRepository) : ViewModel() {
    private val TAG = "PublisherViewModel"
    /**
     * Holds the fetch subscriptions so that onCleared can dispose any that are still running, and
     * no result is posted after the ViewModel is finished.
     */
    private val subs = CompositeDisposable()
    val isTablet: Boolean= false
    // You can observe this to update your UI with grouped data
    private val _contentHome = MutableLiveData<List<HomeContentGroup>>()
    /**
     * Read-only view of _contentHome. Only a successful fetch writes it, and each success replaces
     * the whole list.
     */
    val contentHome: LiveData<List<HomeContentGroup>> get() = _contentHome
    /**
     * Yields false when shows is null, because null == true is false, and false when the list is
     * empty.
     */
    private val showPredicate = { group: ContentGroup -> group.shows?.isNotEmpty() == true }
    /**
     * Keeps only the groups the predicate accepts and keeps each one's display name and order.
     * SHOW takes the group's shows, and any other media type takes channelobjects. For example,
     * with showPredicate a group whose shows is an empty list is dropped.
     */
    private fun getContentGroup(
        contentGroups: List<ContentGroup>,
        mediaType: MediaType,
        predicate: (ContentGroup) -> Boolean
    ): List<HomeContentGroup> {
        return contentGroups.filter(predicate).map { group ->
            HomeContentGroup(
                mediaType,
                group.displayName,
                if (mediaType == MediaType.SHOW) group.shows.toList() else group.channelobjects.toList(),
                group.order
            )
        }
    }

    /**
     * Requests the PUBLISHER page with the fixed value 8 and the given publisher id. Rows follow
     * input group order, and the contact row comes last. Success posts the list with postValue,
     * which can be called off the main thread. Failure only logs, so contentHome keeps its
     * previous value.
     */
    fun fetchPublisherGroups(publisherId: Int) {
        subs.add(
            channelRepository.loadPublisherGroups(PageId.PUBLISHER, 8, publisherId)
                .map { contentGroup ->
                    val result = mutableListOf<HomeContentGroup>()
                    // Has one PUBLISHERS entry for every input group, whatever its kind. These
                    // entries are never added to the result. They only serve as context for
                    // mapping vods and clips below.
                    val publisherGroups = contentGroup.map {
                        HomeContentGroup(
                            MediaType.PUBLISHERS,
                            it.displayName,
                            FunctionUtils.mapPublisherObjects(it),
                            it.order
                        )
                    }

                    // Only the first group with a non-empty contactSections list is used. That
                    // group still passes through the loop below as well, so its other content can
                    // also produce a row.
                    val contactGroup = contentGroup.firstOrNull { group ->
                        group.contactSections?.isNotEmpty() ?: false
                    }
                    // Branches are tested in order, so a group that has both a publisher and a
                    // show becomes an info card.
                    for (group in contentGroup) {
                        if (group.publisher != null) {
                            logD(this,"stationCallSign: ${group.publisher!!.stationCallSign}")

                            val infoCard = object : InfoCardItem<PublisherItem> {
                                override val item: PublisherItem
                                    get() = group.publisher!!

                                override val itemId: Int
                                    get() = group.publisher!!.publisherId

                                override val itemImageUrl: String
                                    get() = group.publisher!!.images.firstOrNull { image ->
                                        image.typeId == ImageType.CONTENT_PUBLISHER_MOBILE.typeId
                                    }
                                        ?.let { "https://${it.url}" }
                                        ?: ""

                                override val titleImageUrl: String
                                    get() = group.publisher!!.images.firstOrNull { image ->
                                        image.typeId == ImageType.SBTV_SHOW_TITLE.typeId
                                    }
                                        ?.let { "https://${it.url}" }
                                        ?: ""

                                // Reuses the CONTENT_PUBLISHER_MOBILE image, so both URLs are
                                // always equal.
                                override val mobileTitleImageUrl: String
                                    get() = itemImageUrl

                                override val stationLogoUrl: String
                                    get() {
                                        // STATION_LOGO_NEW takes priority. Only when it is absent
                                        // does the code fall back to the first image of either
                                        // SYNCBAK_MEDIA or STATION_LOGO type, in list order.
                                        var logoImage = group.publisher!!.images.firstOrNull { image ->
                                            image.typeId == ImageType.STATION_LOGO_NEW.typeId
                                        }
                                        if (logoImage == null) {
                                            logoImage =
                                                group.publisher!!.images.firstOrNull { image ->
                                                    image.typeId == ImageType.SYNCBAK_MEDIA.typeId
                                                            || image.typeId == ImageType.STATION_LOGO.typeId
                                                }
                                        }
                                        return if (logoImage != null)
                                            "https://${logoImage.url}"
                                        else
                                            ""
                                    }

                                override val posterImageUrl: String
                                    get() = group.publisher!!.images.firstOrNull { image ->
                                        image.typeId == ImageType.SBTV_POSTER.typeId
                                    }
                                        ?.let { "https://${it.url}" }
                                        ?: ""

                                override val name: String
                                    get() = group.publisher!!.name ?: ""

                                override val description: String
                                    get() = group.publisher!!.description ?: ""

                                // Any non-null call sign, even an empty string, selects
                                // STATION_INFO_CARD. The row built below uses the same rule for
                                // its media type.
                                override val type: MediaType
                                    get() = if (group.publisher!!.stationCallSign != null)
                                        MediaType.STATION_INFO_CARD
                                    else MediaType.INFO_CARD

                                override val callSign: String
                                    get() = group.publisher!!.stationCallSign ?: ""

                                override val displayLocation: String
                                    get() = group.publisher!!.displayLocation ?: ""

                                override val isFavorite: Boolean
                                    get() = group.publisher!!.isFavorite

                                override val publisherIdForChannel: Int?
                                    get() = group.publisher!!.publisherId

                                override val newPosterImageUrl: String
                                    get() = group.publisher!!.images.firstOrNull { image ->
                                        image.typeId == ImageType.SBTV_NEWPOSTER.typeId
                                    }
                                        ?.let { "https://${it.url}" }
                                        ?: ""

                                override val pageId: Int
                                    get() = -1

                            }
                            // The row holds exactly this one card, titled with the publisher name
                            // or an empty string, and no order value is passed.
                            result.add(
                                HomeContentGroup(
                                    if (group.publisher!!.stationCallSign != null) MediaType.STATION_INFO_CARD else MediaType.INFO_CARD,
                                    group.publisher!!.name.orEmpty(),
                                    listOf(infoCard)
                                )
                            )


                        } else if (group.show != null && group.show!!.seasons != null && group.show !=null
                            && group.show?.seasons != null && group.show?.seasons!!.isNotEmpty()
                            && group.show!!.episodeCount > 0) {
                            // Reached only when the show has a non-empty seasons list and
                            // episodeCount above zero. A show that fails either test falls through
                            // to the mixed branch.
                            result.add(
                                HomeContentGroup(
                                    MediaType.SEASON,
                                    group.show!!.name,
                                    group.show!!.seasons.toList()
                                )
                            )

                        } else {
                            // Group UNDEFINED logic
                            val unknownList = mutableListOf<Any>()
                            // Checks the lists in turn and takes the first one that is non-empty:
                            // vods gives VOD, then clips gives CLIP, and otherwise PUBLISHERS. For
                            // example, an empty vods list with one clip gives CLIP. Items from
                            // every non-null list are still combined below.
                            val mediaType = if (!group.vods.isNullOrEmpty()) MediaType.VOD else if (!group.clips.isNullOrEmpty()) MediaType.CLIP else MediaType.PUBLISHERS
                            val name = group.displayName
                            if (group.channels != null)
                                unknownList.addAll(FunctionUtils.mapChannelObjects(group))
                            if (group.vods != null)
                                // Vods and clips are mapped against publisherGroups. When that
                                // list is empty, they contribute nothing.
                                unknownList.addAll(if (publisherGroups.isNotEmpty())
                                    FunctionUtils.mapVodsObjects(
                                        group,
                                        publisherGroups
                                    ) else emptyList())
                            if (group.clips != null)
                                unknownList.addAll(if (publisherGroups.isNotEmpty())
                                    FunctionUtils.mapClipObjects(
                                        group,
                                        publisherGroups
                                    ) else emptyList())
                             if (group.shows != null)
                                 unknownList.addAll(group.shows!!)

                            if (group.liveEvents != null)
                                unknownList.addAll(FunctionUtils.mapEventsObjects(group))
                            if (group.content != null)
                                unknownList.addAll(group.content!!)
                            if (group.publishers != null)
                                unknownList.addAll(group.publishers!!)
                            // A group whose lists are all null or all empty adds no row at all.
                            if (unknownList.isNotEmpty()) {
                                result.add(HomeContentGroup(
                                    mediaType,
                                    group.displayName,
                                    unknownList
                                ))
                            }

                        }
                    }
                    //process the contact group
                    if (contactGroup != null) {
                        val contactSectionListItem = mutableListOf<Any>()
                        // Copying into a new mutable list lets a section be appended without
                        // changing the group's own list.
                        val contactSectionList = contactGroup.contactSections!!.toMutableList()
                        // The name match is exact and case-sensitive. An empty "Technical Support"
                        // section is appended at the end only when no section already has that
                        // name.
                        if (contactSectionList.indexOfFirst { it.name == "Technical Support" } == -1) {
                            contactSectionList.add(
                                ContactSection(
                                    "Technical Support",
                                    emptyList(),
                                )
                            )
                        }
                        // The whole section list goes into one wrapper, so the contact row always
                        // holds a single item.
                        contactSectionListItem.add(ContactSectionWrapper(contactSectionList))

                        result.add(
                            HomeContentGroup(
                                MediaType.PUBLISHERS,
                                contactGroup.displayName,
                                contactSectionListItem
                            )
                        )
                    }

                    Log.e(TAG,"initContentPub: pub: ${result}")

                    return@map result
                }.observeOn(Schedulers.io())
                .subscribe({ data -> _contentHome.postValue(data) },
                    { e -> Log.e(TAG, "Failed to load publisher groups", e) })
        )
    }

    /**
     * The request direction comes from the item's current flag: a non-favorite is added and a
     * favorite is removed. The body carries the item's id as elementId and the fixed groupTypeId
     * 1013.
     */
    fun addRemoveFavorite(item: InfoCardItem<*>) {
        val jsonItem = JsonObject()
        jsonItem.addProperty("elementId", item.itemId)
        jsonItem.addProperty("groupTypeId", 1013)
        if (!item.isFavorite) {
            channelRepository.addFavorites(jsonItem)
        } else {
            channelRepository.removeFavorites(jsonItem)
        }
    }

    override fun onCleared() {
        // clear disposes any fetch still running, but it leaves the container usable, unlike
        // dispose.
        subs.clear()
        super.onCleared()
    }


}
