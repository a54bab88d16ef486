/*
 * Loads the content groups for the shows page and turns each group into HomeContentGroup entries
 * for the home screen. It builds one show entry for each group that has shows, plus two publisher
 * entries for every group, and merges them into one list sorted by order. The list is published
 * through contentHome on the main thread. Each subscription is held in subs until onCleared
 * releases it, and a failed load leaves contentHome unchanged.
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

class ShowsViewModel(
    private val channelRepository: ChannelRepository
) : BaseViewModel(InjectorUtils.provideObserveUserEnvironmentUseCase()) {


    private val subs: CompositeDisposable = CompositeDisposable()

    private val _contentHome = MutableLiveData<List<HomeContentGroup>>()
    val contentHome: LiveData<List<HomeContentGroup>> = _contentHome


    /**
     * A group whose shows is null counts as empty, so it is dropped from the show list.
     */
    private val showPredicate = { cg: ContentGroup -> cg.shows?.isNotEmpty() ?: false }


    /**
     * MediaType.SHOW takes the group's shows, and every other type takes its channelobjects.
     * Groups rejected by the predicate produce no entry.
     */
    private fun getContentGroup(
        contentGroups: List<ContentGroup>, type: MediaType,
        predicate: (ContentGroup) -> Boolean
    ): List<HomeContentGroup> {
        return contentGroups
            .filter(predicate)
            .map {
                HomeContentGroup(
                    type, it.displayName,
                    if (type == MediaType.SHOW) it.shows.toList() else it.channelobjects.toList(),
                    it.order
                )
            }

    }

    fun getShowsData() {
        subs.add(channelRepository.loadContentGroups(PageId.SHOWS, 8)
            .map {
                val showList = getContentGroup(it, MediaType.SHOW, showPredicate)
                val publishersObjects = it.map { contentGroup ->
                    HomeContentGroup(
                        MediaType.PUBLISHERS,
                        contentGroup.displayName, FunctionUtils.mapPublishersObjects(contentGroup), contentGroup.order
                    )
                }
                val publishers = it.map { contentGroup ->
                    HomeContentGroup(
                        MediaType.PUBLISHERS,
                        contentGroup.displayName, FunctionUtils.mapPublisherObjects(contentGroup), contentGroup.order
                    )
                }
                // sortedBy keeps the original order for equal keys. So a group with order 2 gives
                // up to three entries with order 2, in this sequence: publishers, then
                // publishersObjects, then shows.
                listOf(publishers, publishersObjects, showList).flatten().sortedBy { it.order }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Setting value directly is allowed here because observeOn moved delivery to the
                // main thread.
                _contentHome.value = it

            }, {
                // errors are ignored
            }))
    }


    override fun onCleared() {
        // Clearing and then disposing stops any pending load from writing to contentHome after the
        // ViewModel is gone.
        subs.clear()
        subs.dispose()
        super.onCleared()
    }

}
