/*
 * Holds the state for the home screen: each fetch method subscribes to a ChannelRepository stream,
 * turns the returned content groups into HomeContentGroup lists, marquees or pages, and publishes
 * them through a private MutableLiveData behind a read-only LiveData. fetchHomeData does the most
 * work, splitting one home-page response into channel, show, event and publisher groups that are
 * merged and sorted by order, while also emitting marquees, pill pages and the app-loaded flag.
 * Every subscription goes into one CompositeDisposable, which onCleared disposes. The remaining
 * methods only set values the screen observes, so they need no prior fetch.
 */
package com.rallatix.home.fragments

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.rallatix.R
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.ExtraMenuResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.Page
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.domain.utils.PageId
import com.rallatix.utils.BaseViewModel
import com.rallatix.utils.ImageType
import com.rallatix.utils.InjectorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class HomeViewModel(
    private val channelRepository: ChannelRepository
) : BaseViewModel(InjectorUtils.provideObserveUserEnvironmentUseCase()) {

    private val TAG = "HomeViewModel"
    /**
     * Collects every repository subscription made here so onCleared can end them together; once it
     * is disposed, anything added to it is disposed at once.
     */
    private val subs = CompositeDisposable()

    private val _contentHome = MutableLiveData<List<HomeContentGroup>>()
    val contentHome: LiveData<List<HomeContentGroup>> = _contentHome

    private val _contentChannels = MutableLiveData<List<HomeContentGroup>>()
    val contentChannels: LiveData<List<HomeContentGroup>> = _contentChannels

    private val _eventsLiveData: MutableLiveData<List<HomeContentGroup>> =
        MutableLiveData<List<HomeContentGroup>>()
    val eventsLiveData: LiveData<List<HomeContentGroup>> = _eventsLiveData

    private val _marquees: MutableLiveData<List<Marquee>> = MutableLiveData()
    val marquees: LiveData<List<Marquee>> = _marquees

    private val _pillPages: MutableLiveData<List<Page>> = MutableLiveData()
    val pillPages: LiveData<List<Page>> = _pillPages

    /**
     * Keeps only content groups with at least one show; a null or empty shows list is rejected.
     */
    private val showPredicate: (ContentGroup) -> Boolean =  { !it.shows.isNullOrEmpty() }

    private val _appLoaded: MutableLiveData<Boolean> = MutableLiveData()
    val appLoaded: LiveData<Boolean> = _appLoaded

    private val _loginUI: MutableLiveData<Boolean> = MutableLiveData()
    val loginUI: LiveData<Boolean> = _loginUI

    private val _logout: MutableLiveData<Boolean> = MutableLiveData()
    val logout: LiveData<Boolean> = _logout

    /**
     * Set to a single-item list holding true when the repository reports a forbidden user-info
     * call, so observers learn only that it happened.
     */
    private val _onForbiddenCalled = MutableLiveData<List<Any>>()
    val onForbiddenCalled: LiveData<List<Any>> = _onForbiddenCalled

    private val _pages: MutableLiveData<List<Page>> = MutableLiveData()
    val pages: LiveData<List<Page>> = _pages

    private val _getUserInfo = MutableLiveData<JsonElement>()
    val getUserInfo: LiveData<JsonElement> = _getUserInfo

    private val _applyPublisher = MutableLiveData<Any>()
    val applyPublisher: LiveData<Any> = _applyPublisher

    /**
     * Emits whatever is passed, null included, with setValue, so it must be called on the main
     * thread.
     */
    fun applyPublisher(any: Any?) {
        _applyPublisher.value = any
    }

    fun getUserInfo() {
        subs.add(channelRepository.getUserInfo(object : ChannelRepository.onError {
            override fun onForbidden() {
                _onForbiddenCalled.value = listOf(true)
            }
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ gson -> _getUserInfo.value = gson }, { e -> Log.e(TAG, "getUserInfo failed", e) }))
    }

    // Content Group Data
    fun fetchHomeData() {
        // The map step runs before observeOn, on whatever thread the repository stream emits on,
        // which is why the LiveData updates inside it use postValue.
        subs.add(channelRepository.loadContentGroups(pageId = PageId.HOME, appId = 8)
            .map { response ->
                _appLoaded.postValue(true)

                // Show groups are built only for content groups that pass showPredicate, while
                // channels, publishers and events below get one group per content group whatever
                // it holds; four content groups, two of them with shows, give twelve plus two
                // groups.
                val shows = getContentGroup(response, MediaType.SHOW, showPredicate)
                val channels =  response.map {
                    HomeContentGroup(
                        type = MediaType.CHANNEL,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapChannelObjects(it),
                        order = it.order
                    )
                }
                val publishers =  response.map {
                    HomeContentGroup(
                        type = MediaType.PUBLISHERS,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapPublishersObjects(it),
                        order = it.order
                    )
                }
                val events =  response.map {
                    HomeContentGroup(
                        type = MediaType.EVENT,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapEventsObjects(it),
                        order = it.order
                    )
                }

                // Marquees Data
                val marqueesData = getMarqueeData(response)
                _marquees.postValue(marqueesData)
                _pillPages.postValue(getPillsData(response))

                // Concatenated in channel, show, event, publisher order; sortedBy is stable, so
                // groups with equal order keep this sequence.
                val allData = listOf(channels, shows, events, publishers).flatten()

                // For orders 3, 1, 2 the result is 1, 2, 3; this sorted list is what the
                // subscriber receives as channelsGroupList.
                return@map allData.sortedBy { it.order } // And order it by `order` property.
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ channelsGroupList ->
                _contentHome.value = channelsGroupList
            }, { e -> Log.e(TAG, "fetchHomeData failed", e) }))
    }

    fun fetchExtraLeftMenu() {
        subs.add(channelRepository.getPages(appId = 8)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pages ->
                Log.e(TAG, "fetchExtraLeftMenu: $pages")
                // setValue is valid here because observeOn moved delivery to the main thread; the
                // field it writes is declared further down but is initialised in the constructor,
                // before any callback can run.
                _extraLeftMenu.value = pages
            }, { e -> Log.e(TAG, "fetchExtraLeftMenu failed", e) }))
    }

    fun getChannels() {
        subs.add(channelRepository.loadContentGroups(PageId.CHANNELS, 8)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contentGroup ->
                val contentChannels = contentGroup.map {
                    HomeContentGroup(
                        type = MediaType.CHANNEL,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapChannelObjects(it),
                        order = it.order
                    )
                }.sortedBy { it.order }
                // postValue from the main thread still defers the update to a later main-loop
                // pass, so observers see the list after this callback returns.
                _contentChannels.postValue(contentChannels)
            }, { e -> Log.e(TAG, "getChannels failed", e) }))
    }

    fun getEvents() {
        subs.add(channelRepository.loadContentGroups(PageId.LIVE_EVENTS, 8)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contentGroup ->
                val contentEvents = contentGroup.map {
                    HomeContentGroup(
                        type = MediaType.EVENT,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapEventsObjects(it),
                        order = it.order
                    )
                }.sortedBy { it.order }
                // Sorted event groups; as in getChannels, they are posted rather than set.
                _eventsLiveData.postValue(contentEvents)
            }, { e -> Log.e(TAG, "getEvents failed", e) }))
    }

    /**
     * Takes the first content group with type id 1010 and non-null marquees, keeps only marquees
     * whose image type matches MARQUEE_ZEAM, and returns an empty list when no group matches.
     */
    private fun getMarqueeData(
        response: List<ContentGroup>
    ): List<Marquee> {
        val marqueesId = ImageType.MARQUEE_ZEAM.typeId
        return response.find { it.typeId == 1010 && it.marquees != null } //Marquee Typeid
            ?.marquees?.toList() //List<Marquee> list
            ?.filter { marquee -> marquee.imageTypeId == marqueesId } //List<Marquee>
            ?: listOf()
    }

    /**
     * Returns the pages of the first content group with type id 1016 and non-null pages, or an
     * empty list; later matching groups are ignored.
     */
    private fun getPillsData(response: List<ContentGroup>): List<Page>{
        return response.find { it.typeId == 1016 && it.pages != null}
            ?.pages?.toList() ?: listOf()
    }

    // Builds groups of the given media type from the content groups matching the predicate
    private fun getContentGroup(
        ts: List<ContentGroup>,
        mediaType: MediaType,
        predicate: (ContentGroup) -> Boolean
    ): List<HomeContentGroup> {
        return ts.filter(predicate).map {
            // Any media type other than SHOW takes the group's channelobjects instead; toList
            // gives the payload its own list.
            val content = if (mediaType == MediaType.SHOW) it.shows.toList() else it.channelobjects.toList()

            HomeContentGroup(
                type = mediaType,
                name = it.displayName,
                payLoad = content,
                order = it.order
            )
        }
    }

    /**
     * Each call re-emits true; setValue means it must run on the main thread.
     */
    fun loginUI() {
        _loginUI.value = true
    }

    fun logout() {
        _logout.value = true
    }

    /**
     * Always publishes an empty page list; postValue makes it callable from any thread.
     */
    fun loadPages() {
        _pages.postValue(listOf())
    }

    private val _extraLeftMenu = MutableLiveData<Array<ExtraMenuResponse>>()
    val extraLeftMenu: LiveData<Array<ExtraMenuResponse>> = _extraLeftMenu

    /**
     * Disposing subs stops pending repository callbacks from writing to LiveData after the view
     * model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        subs.dispose()
    }

    private var isDeviceTablet: Boolean = false
    /**
     * Read from resources once, on first access, and cached for the view model's lifetime.
     */
    val isTablet: Boolean by lazy {
        InjectorUtils.application.resources.getBoolean(R.bool.isTablet)
    }
}
