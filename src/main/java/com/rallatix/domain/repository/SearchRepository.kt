/*
 * Runs a content search on the SyncbakTv service and returns the outcome as an RxJava Observable
 * of ContentGroup lists. searchItems clears the client cache, starts an asynchronous getSearchTerm
 * request and feeds its callback into a fresh PublishSubject. The success, failure and forbidden
 * callbacks each push one list. getInstance keeps one shared repository.
 */
package com.rallatix.domain.repository

import android.content.SharedPreferences
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.Result
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import retrofit2.Call

class SearchRepository(private val whitelabelApiClient: WhitelabelApiClient,
                       private val syncbakTvClient: SyncbakTvApiClient,
                       private val preferences: SharedPreferences) {

        interface onError {
                fun onForbidden()
        }

        companion object {

                const val TAG = "ChannelRepository"

                @Volatile
                private var instance: SearchRepository? = null

                /**
                 * The instance is volatile and is checked again inside the lock, so concurrent
                 * first calls build one repository. After that the arguments are ignored and the
                 * first instance is returned.
                 */
                fun getInstance(whitelabelApiClient: WhitelabelApiClient,
                                syncbakTvClient: SyncbakTvApiClient,
                                preferences: SharedPreferences) = instance
                        ?: synchronized(this) {
                                instance
                                        ?: SearchRepository(
                                                whitelabelApiClient,
                                                syncbakTvClient,
                                                preferences
                                        ).also { instance = it }
                        }
        }

        private val subs = CompositeDisposable()

        fun searchItems(pageId: Int = 1, appId: Int = 10, search: String): Observable<List<ContentGroup>> {
                // A PublishSubject passes items only to observers already subscribed, so callers
                // must subscribe to the returned Observable before the request callback fires to
                // see the result.
                val subject = PublishSubject.create<List<ContentGroup>>()
                syncbakTvClient.clearCache()
                // A blank query is sent as an empty string, and any other query is sent untrimmed:
                // "   " becomes "", but " news " stays " news ".
                syncbakTvClient.syncbakTvService.getSearchTerm(pageId, appId, if (search.trim().isEmpty()) "" else search,object: Callback<Array<ContentGroup>>() {
                        override fun success(result: Result<Array<ContentGroup>>) {
                                subject.onNext(result.data?.toList() ?: emptyList())
                        }

                        // Failures and forbidden replies emit an empty list, the same as a search
                        // with no hits.
                        override fun onFailure(call: Call<Array<ContentGroup>>, t: Throwable) {
                                subject.onNext(emptyList())
                        }

                        override fun onForbidden(t: Any) {
                                subject.onNext(emptyList())
                        }

                })

                return subject.switchIfEmpty(Observable.just(emptyList()))
        }


        fun onCleared() {
                subs.clear()
        }


}
