/*
 * Loads a page's content groups from ChannelRepository, turns each group into typed
 * HomeContentGroup entries, and publishes the merged list, sorted by order, to observers.
 * fetchGroupData does all the work. Its subscription goes into a CompositeDisposable that
 * onCleared disposes, so no result arrives after the view model is cleared.
 */
package com.rallatix.home.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.utils.BaseViewModel
import com.rallatix.utils.InjectorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ExtraPageViewModel(
    private val channelRepository: ChannelRepository
) : BaseViewModel(InjectorUtils.provideObserveUserEnvironmentUseCase()) {

    private val subs = CompositeDisposable()

    private val _extraPageContents = MutableLiveData<List<HomeContentGroup>>()
    val extraPageContents: LiveData<List<HomeContentGroup>>
        get() = _extraPageContents

    /**
     * Keeps only groups whose shows list is neither null nor empty. Only the SHOW entries are
     * filtered this way.
     */
    private val showPredicate: (ContentGroup) -> Boolean = { it.shows.isNullOrEmpty().not() }

    /**
     * Filters by predicate, then maps each remaining group to one entry. The payload is taken from
     * shows when mediaType is SHOW, otherwise from channelobjects.
     */
    private fun getContentGroup(
        contentGroups: List<ContentGroup>,
        mediaType: MediaType,
        predicate: (ContentGroup) -> Boolean
    ): List<HomeContentGroup> =
        contentGroups
            .filter(predicate)
            .map { contentGroup ->
                HomeContentGroup(
                    type = mediaType,
                    name = contentGroup.displayName,
                    payLoad = if (mediaType == MediaType.SHOW) contentGroup.shows.toList() else contentGroup.channelobjects.toList(),
                    order = contentGroup.order
                )
            }

    fun fetchGroupData(pageId: Int) {
        val getGroupsObservable = channelRepository.loadContentGroups(
            pageId,
            8
        ).map {
            val shows = getContentGroup(it, MediaType.SHOW, showPredicate)
            // Channels, publishers and events are built for every group with no filter, so one
            // input group can yield up to four entries that share its name and order.
            val liveChannels = it.map { contentGroup ->
                HomeContentGroup(
                    type = MediaType.CHANNEL,
                    name = contentGroup.displayName,
                    payLoad = FunctionUtils.mapChannelObjects(contentGroup),
                    order = contentGroup.order
                )
            }

            val publishers = it.map { contentGroup ->
                HomeContentGroup(
                    type = MediaType.PUBLISHERS,
                    name = contentGroup.displayName,
                    payLoad = FunctionUtils.mapPublishersObjects(contentGroup),
                    order = contentGroup.order
                )
            }
            val events = it.map { contentGroup ->
                HomeContentGroup(
                    type = MediaType.EVENT,
                    name = contentGroup.displayName,
                    payLoad = FunctionUtils.mapEventsObjects(contentGroup),
                    order = contentGroup.order
                )
            }

            // Example: two groups with orders 2 and 1, both with shows, give eight entries. The
            // order-1 group's four come first, and sortedBy is stable, so they keep the sequence
            // channel, show, event, publisher.
            return@map listOf(liveChannels, shows, events, publishers)
                .flatten()
                .sortedBy { contentGroup -> contentGroup.order }
        }
            .observeOn(AndroidSchedulers.mainThread())
        subs.add(getGroupsObservable.subscribe({
            // Assigning value directly is allowed here because observeOn delivers on the main
            // thread.
            _extraPageContents.value = it
        }, {
            // On error only the stack trace is printed, and the LiveData keeps its previous value.
            it.printStackTrace()
        }))
    }

    override fun onCleared() {
        super.onCleared()
        subs.dispose()
    }
}
