/*
 * Loads the content groups for the favorite page and turns each group into HomeContentGroup
 * entries for shows, channels, events and publishers. It then merges all of them, sorts them by
 * order and posts the list to contentHome on the main thread. Show entries are made only for
 * groups that have shows, while the other three kinds get one entry per group. Subscriptions live
 * in subs until onCleared disposes them. The separate jumpToFavShow LiveData emits true whenever
 * its method is called.
 */
package com.rallatix.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.domain.utils.PageId
import com.rallatix.utils.BaseViewModel
import com.rallatix.utils.InjectorUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FavoriteViewModel(private val channelRepository: ChannelRepository) : BaseViewModel(
  InjectorUtils.provideObserveUserEnvironmentUseCase()
) {

    private val subs = CompositeDisposable()

    /**
     * Filters the groups by the predicate and wraps each one that is kept. For SHOW the payload is
     * the group's shows, otherwise its channelobjects.
     */
    private fun getContentGroup(
        contentGroups: List<ContentGroup>,
        mediaType: MediaType,
        predicate: (ContentGroup) -> Boolean
    ): List<HomeContentGroup> {
        return contentGroups
            .filter(predicate)
            .map {
                HomeContentGroup(
                    type = mediaType,
                    name = it.displayName,
                    payLoad = if(mediaType == MediaType.SHOW) it.shows.toList() else it.channelobjects.toList(),
                    order = it.order,
                )
            }
    }

    /**
     * Keeps a group only when its shows are neither null nor empty.
     */
    private val showPredicate: (ContentGroup) -> Boolean =
        { it.shows.isNullOrEmpty().not() }

    private val _contentHome = MutableLiveData<List<HomeContentGroup>>()
    val contentHome: LiveData<List<HomeContentGroup>>
        get() = _contentHome


    fun getFavoriteData() {
        channelRepository
            .loadContentGroups(
                pageId = PageId.FAVORITE,
                appId = 8
            )
            .map { contentGroups ->
                // map contentGroup into list
                val showsList = getContentGroup(
                    contentGroups,
                    MediaType.SHOW,
                    showPredicate
                )

                // One channel entry per group, whatever the mapped payload holds; events and
                // publishers below follow the same rule.
                val channelObject = contentGroups.map {
                    HomeContentGroup(
                        type = MediaType.CHANNEL,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapChannelObjects(it),
                        order = it.order
                    )
                }

                val eventsList = contentGroups.map {
                    HomeContentGroup(
                        type = MediaType.EVENT,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapEventsObjects(it),
                        order = it.order
                    )
                }


                val publishersData = contentGroups.map {
                    HomeContentGroup(
                        type = MediaType.PUBLISHERS,
                        name = it.displayName,
                        payLoad = FunctionUtils.mapPublishersObjects(it),
                        order = it.order
                    )
                }


                // sortedBy is stable, so entries with equal order stay in channel, show, event,
                // publisher sequence. For example, one group with order 2 and shows yields four
                // entries in that sequence.
                listOf(channelObject, showsList, eventsList, publishersData)
                    .flatten()
                    .sortedBy {
                        it.order
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                // Each call adds another subscription. On error only the stack trace is printed
                // and contentHome keeps its last value.
                subs.add(subscribe({
                    _contentHome.value = it
                }, {
                    it.printStackTrace()
                }))
            }
    }

    override fun onCleared() {
        // clear disposes the current subscriptions, and dispose then makes subs dispose any later
        // additions at once.
        subs.clear()
        subs.dispose()
        super.onCleared()
    }

    private val _jumpToFavShow = MutableLiveData<Any>()
    val jumpToFavShow : LiveData<Any>
        get() = _jumpToFavShow

    fun jumpToFavShow(){
        // LiveData redelivers this last value to observers that attach later.
        _jumpToFavShow.value = true
    }
}
