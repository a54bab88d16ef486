/*
 * Runs searches through SearchRepository and turns each result into one flat list of rows for the
 * search screen. updateSearchQuery saves the query, subscribes to the repository Single and builds
 * sections for stations, shows, channels and live events. Each non-empty section gets a header,
 * and it publishes the list to contentHome. Only the latest search subscription is kept, and the
 * ViewModel's disposables are released in onCleared. The private helpers merge or regroup
 * HomeContentGroup lists, sort channel results, and drive searchLoaded.
 */
package com.rallatix.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallatix.R
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.repository.SearchRepository
import com.rallatix.domain.utils.PageId
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.adapter.model.common.GeneralHeaderItem
import com.rallatix.utils.adapter.model.common.SpacerItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

class SearchViewModel(
    val searchRepository: SearchRepository
) : ViewModel() {

    companion object {
        const val TAG = "SearchViewModel"
    }

    private val subs = CompositeDisposable()

    private val searchSub = SerialDisposable().also { subs.add(it) }

    private val _contentHome = MutableLiveData<List<DisplayableItem>>()
    val contentHome: LiveData<List<DisplayableItem>> = _contentHome

    private val _appLoaded = MutableLiveData<Boolean>()
    val appLoaded: LiveData<Boolean> = _appLoaded

    var isTablet: Boolean = false

    private val _searchedChannelResults = MutableLiveData<List<ChannelItem>>()
    val searchedChannelResults: LiveData<List<ChannelItem>> =
        _searchedChannelResults

    private val _searchLoaded = MutableLiveData<Boolean>()
    val searchLoaded: LiveData<Boolean> = _searchLoaded

    private var isDeviceTablet: Boolean = false

    /**
     * Written before the search result arrives, so it holds the newest query even while that
     * search is still running or if it later fails.
     */
    var lastSearchQuery: String = ""

    /**
     * The same fixed value is passed to every searchItems call.
     */
    private val appIDs = 8

    fun reloadSearchQuery() {
        // Runs the last saved query again, and its result replaces any search still in progress.
        updateSearchQuery(lastSearchQuery, "", false)

    }

    fun updateSearchQuery(query: String?, from: String, isFirst: Boolean) {
        // A null query returns before lastSearchQuery changes, so the saved query and the shown
        // results stay as they were.
        if(query == null) return

        lastSearchQuery = query

        val searchItemsSingle = searchRepository.searchItems(PageId.SEARCH, appIDs, query)

        // Each call replaces and disposes the previous search subscription; the current one is
        // disposed with subs in onCleared.
        searchSub.set(searchItemsSingle.subscribe({ data ->
            val items = arrayListOf<DisplayableItem>()
            //stations
            val stationGroup =
                data.map { FunctionUtils.mapPublishersObjects(it) }.flatten()

            // Stations get a header but no spacers, so 2 stations add 3 rows.
            if (stationGroup.isNotEmpty()) {
                items.add(GeneralHeaderItem("Stations", false))
                stationGroup.forEach {
                    items.add(it)
                }
            }
            //shows
            val showGroup =
                data.filter(showPredicate)
                    .map { it.shows.toList() }
                    .flatten()
            // Only ContentGroups that pass showPredicate count here. Each show row is followed by
            // a spacer, so 2 shows give a header, a spacer and 4 more rows, 6 in all.
            if (showGroup.isNotEmpty()) {
                items.add(GeneralHeaderItem("Shows", false))
                items.add(SpacerItem(R.dimen.margin_half))
                showGroup.forEach {
                    items.add(it)
                    items.add(SpacerItem(R.dimen.margin_half))
                }
            }
            //channels
            val channelsGroup = data.map { FunctionUtils.mapChannelObjects(it) }.flatten()
            if (channelsGroup.isNotEmpty()) {
                items.add(GeneralHeaderItem("Channels", false))
                items.add(SpacerItem(R.dimen.margin_half))
                channelsGroup.forEach {
                    items.add(it)
                    items.add(SpacerItem(R.dimen.margin_half))
                }
            }
            //events
            val eventGroup = data.map { FunctionUtils.mapEventsObjects(it) }.flatten()
            if (eventGroup.isNotEmpty()) {
                items.add(GeneralHeaderItem("Live Events", false))
                items.add(SpacerItem(R.dimen.margin_half))
                eventGroup.forEach {
                    items.add(it)
                    items.add(SpacerItem(R.dimen.margin_half))
                }
            }

            // Empty sections are left out, so a search with no matches posts an empty list and
            // clears the old rows. On an error only a log line is written and the previous list
            // stays. setValue throws when called off the main thread.
            _contentHome.value = items

        }, { e -> Log.e(TAG, "updateSearchQuery: search failed", e) }))
    }


    /**
     * Merges the payloads of each input list into at most one HomeContentGroup per category, in
     * this order: channels, stations, stations pub, shows, events. It then publishes the merged
     * list and calls onSearchLoaded.
     */
    private fun filterSearch(
        dataChannels: List<HomeContentGroup>,
        dataPublishers: List<HomeContentGroup>,
        dataPublisher: List<HomeContentGroup>,
        dataEvent: List<HomeContentGroup>,
        dataShows: List<HomeContentGroup>
    ) {

        val newData = arrayListOf<DisplayableItem>()

        if (dataChannels.isNotEmpty()) {
            val pay = arrayListOf<Any>()
            for (item in dataChannels) {
                if (item.isNotEmpty()) {
                    pay.addAll(item.payLoad)
                }
            }
            // the channels group is added even when its payload is empty
            val group = HomeContentGroup(MediaType.CHANNEL, "Channels", pay)
            newData.add(group)
        }

        // Publisher groups for which isNotEmpty is false are skipped, and no group is added when
        // nothing is left.
        if (dataPublishers.isNotEmpty()) {
            val pay = arrayListOf<Any>()
            for (item in dataPublishers) {
                if (item.isNotEmpty()) {
                    pay.addAll(item.payLoad)
                }
            }
            if (!pay.isEmpty()) {
                val group = HomeContentGroup(MediaType.PUBLISHERS, "Stations", pay)
                newData.add(group)
            }
        }

        if (dataPublisher.isNotEmpty()) {
            val pay = arrayListOf<Any>()
            for (item in dataPublisher) {
                if (item.isNotEmpty()) {
                    pay.addAll(item.payLoad)
                }
            }
            if (!pay.isEmpty()) {
                val group =
                    HomeContentGroup(MediaType.PUBLISHERS, "Stations Pub", pay)
                newData.add(group)
            }
        }

        if (dataShows.isNotEmpty()) {
            val pay = arrayListOf<Any>()
            for (item in dataShows) {
                // Unlike the channel and publisher loops, this loop and the event loop below add
                // every group's payload without an isNotEmpty check.
                pay.addAll((item.payLoad))
            }
            if (!pay.isEmpty()) {
                val group = HomeContentGroup(MediaType.SHOW, "Shows", pay)
                newData.add(group)
            }
        }

        if (dataEvent.isNotEmpty()) {
            val pay = arrayListOf<Any>()
            for (item in dataEvent) {
                pay.addAll(item.payLoad)
            }
            if (!pay.isEmpty()) {
                val group = HomeContentGroup(MediaType.EVENT, "Live Events", pay)
                newData.add(group)
            }
        }

        // These logged numbers count input groups, not the merged payload items.
        Log.e(TAG, "filterSearch: dataChannels:" + dataChannels.size + " ")
        Log.e(TAG, "filterSearch: dataPublishers:" + dataPublishers.size)
        Log.e(TAG, "filterSearch: dataPublisher:" + dataPublisher.size)
        Log.e(TAG, "filterSearch: dataEvent:" + dataEvent.size)
        Log.e(TAG, "filterSearch: dataShows:" + dataShows.size)

        _contentHome.value = newData

        onSearchLoaded()
    }

    /**
     * The value only changes when it is currently false. A value that was never set stays null.
     */
    private fun onSearchLoaded() {
        if (searchLoaded.value == false) {
            _searchLoaded.value = true
        }
    }

    /**
     * The cast throws ClassCastException if any payload in a CHANNEL group is not a ChannelItem.
     * Groups of other types are dropped before the cast.
     */
    private fun mapChannelsFromGroup(it: List<HomeContentGroup>): List<ChannelItem> {
        //map all any group with type Channel
        return it.filter { group -> group.type == MediaType.CHANNEL }
            .map { it.payLoad }
            .flatten()
            .map { it as ChannelItem }
    }

    /**
     * Sorts by state, then city, then name, then displayLocation. compareBy puts null keys first.
     * postValue may be called from any thread.
     */
    private fun postSearchedChannelResults(result: List<ChannelItem>) {
        val sorted = result.sortedWith(
            compareBy(
                { it.state },
                { it.city },
                { it.name },
                { it.displayLocation })
        )

        _searchedChannelResults.postValue(sorted)

    }

    /**
     * The null check comes first, so a null shows list is rejected before isNotEmpty is called on
     * it.
     */
    private val showPredicate: (ContentGroup) -> Boolean = {
        it.shows != null && it.shows.isNotEmpty()
    }

    /**
     * Builds one HomeContentGroup for each ContentGroup that passes the predicate, keeping its
     * displayName and order. With SHOW the objects come from shows, and with any other type from
     * channelobjects. For example, 3 groups of which 2 pass give 2 results.
     */
    private fun getContentGroup(
        it: List<ContentGroup>,
        mediaType: MediaType,
        predicate: (ContentGroup) -> Boolean
    ): List<HomeContentGroup> {
        return it
            .filter(predicate)
            .map { contentGroup ->
                val objectList = if (mediaType == MediaType.SHOW) {
                    contentGroup.shows.toList()
                } else {
                    contentGroup.channelobjects.toList()
                }
                return@map HomeContentGroup(
                    mediaType,
                    contentGroup.displayName,
                    objectList,
                    contentGroup.order
                )
            }
    }

    /**
     * Once subs is disposed, any later searchSub.set disposes the new subscription at once, so a
     * search started afterwards never delivers.
     */
    override fun onCleared() {
        super.onCleared()
        subs.dispose()
    }
}
