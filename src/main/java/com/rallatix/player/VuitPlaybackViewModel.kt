/*
 * Holds the state of a playback screen: rows of content loaded from the channel repository, the
 * position of the item being played, and the stream resolved for that item. start or
 * startWithGroupContext must run first, because their Rx subscriptions fill groupSource on the
 * main thread with a Success or an Error. Each load*Stream method searches that list by id, then
 * resolves a stream on the IO dispatcher and posts it to mediaSource. Only loadClipStream and
 * playNext record the group and item indices that currentMedia, hasNext, getNext and playNext
 * read. Pause timing, caption toggling and session logging share no state with the stream path.
 */
package com.rallatix.player

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Season
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.domain.model.InfoCardItem
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.domain.repository.StreamRepository
import com.rallatix.domain.repository.appendKeysWith
import com.rallatix.domain.utils.PageId
import com.rallatix.utils.ClosedCaptionPreference
import com.rallatix.utils.ImageType.CONTENT_PUBLISHER_MOBILE
import com.rallatix.utils.ImageType.SBTV_NEWPOSTER
import com.rallatix.utils.ImageType.SBTV_POSTER
import com.rallatix.utils.ImageType.SBTV_SHOW_TITLE
import com.rallatix.utils.ImageType.STATION_LOGO
import com.rallatix.utils.ImageType.SYNCBAK_MEDIA
import com.rallatix.utils.logD
import com.rallatix.utils.logE

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The dependencies split the work: captionPreference backs the caption LiveData, the channel
 * repository supplies content rows, the stream repository resolves playable streams, and the use
 * case records playback sessions.
 */
class VuitPlaybackViewModel(
    private val captionPreference: ClosedCaptionPreference,
    private val streamRepository: StreamRepository,
    private val channelRepository: ChannelRepository,
    private val logMediaSessionEventUseCase: LogMediaSessionEventUseCase,
) : ViewModel() {

    companion object {
        const val TAG = "VuitPlaybackViewModel: "
    }

    /**
     * Holds the wall-clock milliseconds of the last setPauseTime call. Null means no pause is
     * being timed, which makes getPauseDuration return 0.
     */
    private var pauseTime: Long? = null

    /**
     * This is the private writable side of mediaSource. IO coroutines write it with postValue, and
     * loadVodStream's Error branch writes it with value on the calling thread.
     */
    private val mediaSourceMediator = MutableLiveData<DwidioMediaSource?>()
    /**
     * Set only by start; startWithGroupContext leaves it unchanged.
     */
    var publisherId: Int? = null

    /**
     * Observers get a read-only view, so only this class can change the current source.
     */
    val mediaSource: LiveData<DwidioMediaSource?>
        get() = mediaSourceMediator

    /**
     * Each load replaces the whole list with Success or Error. While it is unset (null), the
     * navigation methods return null or false and the load methods post nothing.
     */
    val groupSource =
        MutableLiveData<Result<List<HomeContentGroup>>>()

    val error: LiveData<String> = MutableLiveData<String>()

    /**
     * -1 means nothing is selected. These two indices always change together, and only
     * loadClipStream and playNext change them.
     */
    private var selectedGroupIndex = -1
    private var selectedItemIndex = -1
    /**
     * Collects the repository subscriptions made by start and startWithGroupContext, so onCleared
     * can stop them from writing groupSource after the ViewModel is gone.
     */
    private val subs = CompositeDisposable()

    override fun onCleared() {
        // Clearing before super keeps the Rx callbacks from outliving the ViewModel; clear also
        // disposes any subscription that is added later.
        subs.clear()
        super.onCleared()
    }

    /**
     * Returns the payload item at the selected indices, typed Any because rows mix clips, VODs,
     * events, shows and other items. It returns null until both indices are set and the groups are
     * a Success.
     */
    fun currentMedia(): Any? {
        val groups = groupSource.value
        return if (selectedGroupIndex != -1 && selectedItemIndex != -1 && groups is Success) {
            logD(this, "selectedGroupIndex: $selectedGroupIndex  selectedItemIndex: $selectedItemIndex")
            logD(this, "groupSize  ${groups.data[selectedGroupIndex].payLoad.size}")
            groups.data[selectedGroupIndex].payLoad[selectedItemIndex]
        } else {
            null
        }
    }

    /**
     * Expects a prior clip load to have set selectedGroupIndex. Because getNext wraps around, any
     * row with a second item always has a next one, so size greater than 1 is the whole test.
     */
    fun hasNext(): Boolean {
        val groups = groupSource.value ?: return false
        if (groups !is Success) return false
        return groups.data[selectedGroupIndex].payLoad.size > 1
    }

    /**
     * Peeks at the following item without changing the selection, using the same wraparound as
     * playNext.
     */
    fun getNext(): Any? {
        val groups = groupSource.value ?: return null
        if (groups !is Success) return null
        // The modulo makes the index wrap: in a row of 4 with selectedItemIndex 3, (3+1)%4 gives
        // 0, the first item. An index of -1 gives 0 as well.
        val index = (selectedItemIndex + 1) % groups.data[selectedGroupIndex].payLoad.size
        return groups.data[selectedGroupIndex].payLoad[index]
    }

    /**
     * Advances the selection within the current row and resolves a stream only when the new item
     * is a PubClip. For any other item type the index still moves but nothing is posted, so
     * mediaSource keeps its previous value.
     */
    fun playNext() {

        clearSources()
        val groups = groupSource.value ?: return
        if (groups is Success) {
            if (groups.data[selectedGroupIndex].payLoad.size > 1) {
                // Same wraparound as getNext: in a row of 3, index 2 becomes 0.
                selectedItemIndex =
                    (selectedItemIndex + 1) % groups.data[selectedGroupIndex].payLoad.size
                when (val item = groups.data[selectedGroupIndex].payLoad[selectedItemIndex]) {
                    is PubClip -> {
                        // The stream lookup runs on Dispatchers.IO, so results go out with
                        // postValue; LiveData.setValue throws when called off the main thread.
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                mediaSourceMediator.postValue(streamRepository.getStreams(item))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Posting null on any exception tells observers this clip has no
                                // playable source.
                                mediaSourceMediator.postValue(null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches the rows in order for the first PubClip with this vuitClipId; with duplicates, the
     * earliest row and item win. Its position becomes the selection that playNext advances from.
     * If nothing matches, nothing is posted and the old indices stay.
     */
    fun loadClipStream(clipId: Int) {
        clearSources()
        val groups = groupSource.value
        var pub: PubClip? = null

        if (groups != null) {
            if (groups is Success) {
                for ((i, g) in groups.data.withIndex()) {
                    // The inner break only leaves the payload loop, so this check stops the scan
                    // over the remaining rows once a clip is found.
                    if (pub != null) {
                        break
                    }
                    for ((j, pl) in g.payLoad.withIndex()) {
                        val isPubClip = pl is PubClip
                        if (isPubClip) {
                            // Logs every clip scanned, not just the match, which helps show why an
                            // id was not found.
                            logD(this, "i=$i  j=$j  clip name= ${pl.name}")
                        }
                        if (isPubClip && pl.vuitClipId == clipId) {
                            pub = pl
                            selectedGroupIndex = i
                            selectedItemIndex = j
                            logD(this, "selecting group $i  item $j")
                            break
                        }
                    }
                }

                if (pub != null) {
                    // The clip found above is resolved with getStreams, which returns the source
                    // directly rather than a Result.
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            mediaSourceMediator.postValue(streamRepository.getStreams(pub))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mediaSourceMediator.postValue(null)
                        }
                    }
                }
            } else {
                // An Error result posts null so the player drops any earlier source.
                mediaSourceMediator.postValue(null)
            }
        }
    }

    /**
     * Matches the first PubVod with this mediaId and resolves it with getStream, which returns a
     * Result. Only a Success posts LoadVodStreamResults. A non-Success result or an exception
     * posts nothing, so mediaSource keeps its previous value.
     */
    fun loadVodStream(mediaId: Int) {
        clearSources()
        val groups = groupSource.value
        var pub: PubVod? = null

        if (groups != null) {
            if (groups is Success) {
                for (g in groups.data) {
                    if (pub != null) {
                        break
                    }
                    for (pl in g.payLoad) {
                        if (pl is PubVod && pl.mediaId == mediaId) {
                            pub = pl
                            break
                        }
                    }
                }
                if (pub != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            val s = streamRepository.getStream(pub)
                            if(s is com.rallatix.domain.location.result.Success<Stream>){
                                // Bundles the VOD with its channel id, media id and URL. The ad
                                // settings get the session's privacy string appended through
                                // appendKeysWith.
                                val streamResults = LoadVodStreamResults(
                                    vod = pub,
                                    stationId = pub.channelId,
                                    mediaId = pub.mediaId,
                                    url = s.data.url,
                                    ads = s.data.ads.appendKeysWith(streamRepository.sessionRepository.getPrivacyString())
                                )
                                mediaSourceMediator.postValue(streamResults)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                if (groups is Error) {
                    // Uses value instead of postValue, so this branch must be reached on the main
                    // thread.
                    mediaSourceMediator.value = null
                }
            }
        }
    }

    /**
     * Matches the first EventItem whose eventId equals id. The stream returned for an event may be
     * a plain stream, an EventVodStream or an EventEpisodeStream, and the posted result records
     * which of these it was.
     */
    fun loadEventStream(id: Int) {

        logE(this,"VuitPlaybackViewModel: Loading live event")

        clearSources()
        val groups = groupSource.value

        var pub: EventItem? = null

        if (groups != null) {
            Log.e(TAG, "loadEventStream: $groups", )

            if (groups is Success) {
                Log.e(TAG, "loadEventStream:....1")
                for (g in groups.data) {
                    if (pub != null) {
                        break
                    }
                    for (pl in g.payLoad) {
                        if (pl is EventItem && pl.eventId == id) {
                            pub = pl
                            break
                        }
                    }
                }
                Log.e(TAG, "loadEventStream:....2 $pub")
                if (pub != null) {
                    Log.e(TAG, "loadEventStream:....3 ")
                            viewModelScope.launch(Dispatchers.IO){
                    try {
                                val streamRes =  streamRepository.getStream(pub)
                                if (streamRes is com.rallatix.domain.location.result.Success<Stream>) {
                                    val stream = streamRes.data
                             // mediaId comes from the VOD carried by an EventVodStream and
                             // otherwise from the event itself, with 0 when that is null. For
                             // example, a plain stream for an event whose mediaId is null yields
                             // 0. The two flags let the player tell the stream kinds apart.
                             val streamResults =
                                 LoadLiveEventStreamResults(
                                     liveEvent = pub,
                                     mediaId = if (stream is EventVodStream) stream.vod.mediaId else pub.mediaId?:0,
                                     eventId = pub.eventId ,
                                     associatedContentId = pub.associatedContentId ,
                                     contentName = pub.title ,
                                     url = stream.url,
                                     isEpisodeStream = stream is EventEpisodeStream,
                                     isVodStream = stream is EventVodStream,
                                     ads = stream.ads.appendKeysWith(streamRepository.sessionRepository.getPrivacyString())
                                 )

                                    mediaSourceMediator.postValue(streamResults)
                                } else {
                                    // Unlike loadVodStream, a non-Success result here posts null.
                                    mediaSourceMediator.postValue(null)
                                }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        mediaSourceMediator.postValue(null)
                    }
                                }
                }
            } else {
                if (groups is Error) {
                    mediaSourceMediator.postValue(null)
                }
            }
        }
    }

    /**
     * Finds the first Episode whose contentId equals episodeId. In SEASON rows it searches the
     * episodes inside each Season; in other rows it searches Episode payloads directly.
     */
    fun loadEpisodeStream(episodeId: Int) {
        clearSources()
        val groups = groupSource.value

        var pub: Episode? = null

        if (groups != null) {
            if (groups is Success) {
                for (g in groups.data) {
                    if (pub != null) {
                        break
                    }
                    // SEASON rows are the ones built by initContentPub from a show's seasons, so
                    // their payload holds Season objects rather than episodes.
                    if (g.type == MediaType.SEASON) {
                        for (pl in g.payLoad) {
                            if (pl is Season) {
                                for (e in pl.episodes) {
                                    if (e.contentId == episodeId) {
                                        pub = e
                                        break
                                    }
                                }
                                // Leaves the season loop once an episode is found; the check at
                                // the top of the row loop then stops the outer scan.
                                if (pub != null) {
                                    break
                                }
                            }
                        }
                    } else {
                        for (pl in g.payLoad) {
                            if (pl is Episode && pl.contentId == episodeId) {
                                pub = pl
                                break
                            }
                        }
                    }
                }
                if (pub != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        try {

                                val streamRes =  streamRepository.getStream(pub)
                                if(streamRes is com.rallatix.domain.location.result.Success<*>){
                                    // A Success whose data is not a DwidioMediaSource makes the
                                    // cast throw; the catch below then posts null.
                                    mediaSourceMediator.postValue(streamRes.data as DwidioMediaSource?)
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mediaSourceMediator.postValue(null)
                        }
                    }
                }
            } else {
                if (groups is Error) {
                    mediaSourceMediator.postValue(null)
                }
            }
        }
    }

    /**
     * Loads the publisher page for this publisher and maps it with initContentPub. The mapping
     * runs before observeOn, so it runs on whatever thread the repository emits on. The result is
     * then set on the main thread, where setValue is allowed. A failure with no message becomes an
     * Error with an empty text.
     */
    fun start(publisherId: Int, isDeviceTablet:Boolean) {
        this.publisherId = publisherId

        channelRepository.loadPublisherGroups(PageId.PUBLISHER, 8, publisherId)
            .map { result -> initContentPub(result) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ group ->
                groupSource.value = Success(group)
            }) { throwable ->
                groupSource.value = Error(throwable.message ?: "", throwable)
            }.also {
                // Stored so that onCleared can dispose of the subscription.
                subs.add(it)
            }
    }

    /**
     * Keeps only groups with a non-null, non-empty shows list; initContent uses it to pick its
     * SHOW rows.
     */
    private val showPredicate: (ContentGroup) -> Boolean = { group: ContentGroup ->
        group.shows != null && group.shows.isNotEmpty()
    }

    /**
     * Filters the groups, then builds one row per group with the group's name and order. For SHOW
     * the payload is the group's shows, and for any other type it is channelobjects.
     */
    private fun getContentGroup(
        things: List<ContentGroup>,
        mediaType: MediaType,
        predicate: (ContentGroup) -> Boolean,
    ): List<HomeContentGroup> {
        return things.filter(predicate)
            .map { HomeContentGroup(mediaType, it.displayName, if (mediaType == MediaType.SHOW)it.shows.toList()else it.channelobjects.toList(), it.order) }
    }


    // Builds one row per group: an info card for a publisher, the seasons of a show, or the merged content items
    private fun initContentPub(things: List<ContentGroup>): List<HomeContentGroup> {
        // The output of initContentPub. Each input group adds at most one row here, in input
        // order.
        val contentGroups = ArrayList<HomeContentGroup>()

        // One PUBLISHERS row per input group, passed to mapVodsObjects and mapClipObjects as
        // lookup data. These rows are never added to the output.
        val contentPubGroup = things.map {
            HomeContentGroup(
                MediaType.PUBLISHERS,
                it.displayName,
                FunctionUtils.mapPublisherObjects(it),
                order = it.order
            )
        }
        // The row kind is chosen in priority order: a group with a publisher becomes an info card,
        // else a show with seasons becomes a SEASON row, else the group's items are merged into
        // one PUBLISHERS row.
        for (group in things) {
            val publisher = group.publisher
            if (publisher != null) {

                logD (this, "stationCallSign: ${publisher.stationCallSign}")
                val infoItem = object : InfoCardItem<PublisherItem> {
                    override val item: PublisherItem get() = group.publisher

                    // The card carries no page id, so -1 is returned.
                    override val pageId: Int get() = -1

                    override val itemImageUrl: String
                        get() = group.publisher.images.firstOrNull {
                            it.typeId == CONTENT_PUBLISHER_MOBILE.typeId
                        }?.let {
                            "https://${it.url}"
                        } ?: ""

                    override val itemId: Int
                        get() = group.publisher.publisherId

                    override val name: String
                        get() = group.publisher.name ?: ""

                    // Empty when the publisher has no description.
                    override val description: String
                        get() = group.publisher.description ?: ""

                    override val titleImageUrl: String
                        get() = group.publisher.images.firstOrNull {
                            it.typeId == SBTV_SHOW_TITLE.typeId
                        }?.let {
                            "https://${it.url}"
                        } ?: ""

                    // Mobile layouts reuse the CONTENT_PUBLISHER_MOBILE image chosen for
                    // itemImageUrl.
                    override val mobileTitleImageUrl: String
                        get() = itemImageUrl

                    override val type: MediaType
                        get() = if (group.publisher.stationCallSign != null) MediaType.STATION_INFO_CARD else MediaType.INFO_CARD

                    override val callSign: String
                        get() = group.publisher.stationCallSign ?: ""


                    // Prefers a 256-size image of either logo type, then a 128-size one, else
                    // returns empty. For example, a SYNCBAK_MEDIA image of size 512 and a
                    // STATION_LOGO image of size 128 give the 128 one.
                    override val stationLogoUrl: String
                        get() {
                            val images = group.publisher.images
                            val image = images.firstOrNull { img ->
                                (img.typeId == SYNCBAK_MEDIA.typeId || img.typeId == STATION_LOGO.typeId) && img.size == 256
                            }
                            if (image != null) {
                                return "https://${image.url}"
                            } else {
                                val image128 = images.firstOrNull { img ->
                                    (img.typeId == SYNCBAK_MEDIA.typeId || img.typeId == STATION_LOGO.typeId) && img.size == 128
                                }
                                if (image128 != null) {
                                    return "https://${image128.url}"
                                }
                            }
                            return ""
                        }

                    override val displayLocation: String /*FIXME probably need to change logic to more unique location lookup */
                        get() = group.publisher.displayLocation ?: ""

                    override val posterImageUrl: String
                        get() = group.publisher.images.firstOrNull {
                            it.typeId == SBTV_POSTER.typeId
                        }?.let {
                            "https://${it.url}"
                        } ?: ""

                    override val isFavorite: Boolean
                        get() = group.publisher.isFavorite
                    // Same value as itemId, exposed under the channel-facing name.
                    override val publisherIdForChannel: Int?
                        get() = group.publisher.publisherId

                    override val newPosterImageUrl: String
                        get() = group.publisher.images.firstOrNull {
                            it.typeId == SBTV_NEWPOSTER.typeId
                        }?.let {
                            "https://${it.url}"
                        } ?: ""

                }
                // An info-card row always holds exactly this one item.
                val itemList = listOf(infoItem)
                val mediatype = if (group.publisher.stationCallSign != null) {
                    MediaType.STATION_INFO_CARD
                } else {
                    MediaType.INFO_CARD
                }
                contentGroups.add(
                    HomeContentGroup(
                        type = mediatype,
                        name = group.publisher.name ?: "",
                        payLoad = itemList
                    )
                )
            } else {
                // A show becomes a SEASON row only if it has at least one season and an
                // episodeCount above 0. Otherwise it falls through to the merged items.
                if (group.show?.seasons != null && group.show.seasons.isNotEmpty() && group.show.episodeCount > 0) {
                    contentGroups.add(
                        HomeContentGroup(
                            MediaType.SEASON,
                            group.show.name,
                            group.show.seasons.toList()
                        )
                    )
                } else {
                    // Items are appended in a fixed order: channels, VODs, clips, shows, events,
                    // content, then publishers. Each kind is added only when its list is non-null.
                    val contentItems = mutableListOf<Any>()
                    group.channels?.let {
                        val channelItem = FunctionUtils.mapChannelObjects(group)
                        contentItems.addAll(channelItem)
                    }
                    group.vods?.let {
                        // VOD and clip items are built with contentPubGroup as lookup data, and
                        // the result is empty when contentPubGroup is empty.
                        val vodItem = if (contentPubGroup.isNotEmpty())
                            FunctionUtils.mapVodsObjects(group, contentPubGroup)
                        else emptyList()
                        contentItems.addAll(vodItem)
                    }
                    group.clips?.let {
                        val vodClipsItem = if (contentPubGroup.isNotEmpty())
                            FunctionUtils.mapClipObjects(group, contentPubGroup)
                        else emptyList()
                        contentItems.addAll(vodClipsItem)
                    }
                    group.shows?.let {
                        contentItems.addAll(group.shows)
                    }

                    group.liveEvents?.let{
                        contentItems.addAll(FunctionUtils.mapEventsObjects(group))
                    }
                    group.content?.let {
                        contentItems.addAll(group.content)
                    }
                    group.publishers?.let {
                        contentItems.addAll(group.publishers)
                    }
                    // A group that yields no items adds no row, so empty rows never reach the
                    // screen.
                    if(contentItems.isNotEmpty()){
                        contentGroups.add(HomeContentGroup(MediaType.PUBLISHERS, group.displayName, contentItems))
                    }
                }
            }
        }
        Log.e(TAG, "initContentPub: pub: $contentGroups", )
        return contentGroups
    }

    /**
     * Same Rx flow as start, but loads the content groups for an arbitrary page, maps them with
     * initContent, and leaves publisherId unchanged.
     */
    fun startWithGroupContext(pageId: Int, isDeviceTablet:Boolean) {
        channelRepository.loadContentGroups(pageId, 8)
            .map { result -> initContent(result, isDeviceTablet) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ group ->
                groupSource.value = Success(group)
            }) { throwable ->
                groupSource.value = Error(throwable.message ?: "", throwable)
            }.also {
                subs.add(it)
            }
    }

    // Merges the channel, show, event and publisher groups, sorted by their order
    private fun initContent(things: List<ContentGroup>, isDeviceTablet: Boolean): List<HomeContentGroup> {

        // Only groups with shows get a SHOW row. The channel, publisher and event lists below have
        // one row per input group, even when a row's payload is empty.
        val showList = getContentGroup(
            things, MediaType.SHOW, showPredicate
        )

        val channelList = things.map {
            HomeContentGroup(
                MediaType.CHANNEL,
                it.displayName,
                payLoad = FunctionUtils.mapChannelObjects(it),
                order = it.order
            )
        }

        val pubList = things.map {
            HomeContentGroup(
                MediaType.PUBLISHERS,
                it.displayName,
                payLoad = FunctionUtils.mapPublishersObjects(it),
                order = it.order
            )
        }

        val eventList = things.map {
            HomeContentGroup(
                MediaType.EVENT,
                it.displayName,
                payLoad = FunctionUtils.mapEventsObjects(it),
                order = it.order
            )
        }

        // flatten keeps the channel, show, event, publisher sequence. sortedBy is stable, so rows
        // with equal order keep that sequence, and the four rows built from a group with order 2
        // stay in that relative order.
        val mergeGroup = mutableListOf<List<HomeContentGroup>>(channelList, showList, eventList, pubList)

        return mergeGroup.flatten().sortedBy { it.order }
    }

    fun setPauseTime() {
        // Overwrites any earlier pause start, so only the latest pause is timed.
        pauseTime = System.currentTimeMillis()
        logD(this, "$pauseTime")
    }

    /**
     * Returns the milliseconds since setPauseTime. For example, a pause set at 10000 and read at
     * 12500 gives 2500. Without a pause it returns 0, and it keeps growing until clearPauseTime is
     * called.
     */
    fun getPauseDuration(): Long {

        val timeSpent = pauseTime?.let {
            System.currentTimeMillis() - it
        } ?: 0L
        logD(this, "$timeSpent")
        return timeSpent
    }

    fun clearPauseTime() {
        // Resetting to null makes the next getPauseDuration return 0.
        pauseTime = null
        logD(this, "reset pause duration to 0")
    }

    fun getCaptionSetting(): LiveData<Boolean> {
        // captionPreference is itself the LiveData that observers watch for the caption setting.
        return captionPreference
    }

    fun toggleCaptions() {
        // Writes the negation of the stored preference, so each call flips captions on or off.
        captionPreference.setValue(!captionPreference.getPreference())
    }

    private fun clearSources() {

    }

    fun logSession(vuitPlaybackSession: VuitPlaybackSession) {
        // Set on the calling thread before execute runs on IO, in GlobalScope: the end event comes
        // from onDestroy, when viewModelScope is already cancelled. Failures are printed and not rethrown.
        logMediaSessionEventUseCase.isFromLiveTV(false)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                logMediaSessionEventUseCase.execute(vuitPlaybackSession)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
