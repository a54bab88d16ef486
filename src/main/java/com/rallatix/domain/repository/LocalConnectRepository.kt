/*
 * Wraps the asynchronous calls of the shared Syncbak TV client as RxJava PublishSubjects: content
 * groups, the current LocalConnect, and submitting a LocalConnect. Each method creates a new
 * subject, starts the request and returns the subject at once, and the callback later pushes the
 * outcome into it. A PublishSubject does not replay, so callers must subscribe before the callback
 * fires or they miss the value. Forbidden responses emit nothing at all.
 */
package com.rallatix.domain.repository

import android.util.Log
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.Result
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnect
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient
import io.reactivex.subjects.PublishSubject
import retrofit2.Call

class LocalConnectRepository(
    private val syncbakTvClient: SyncbakTvApiClient
) {
    companion object {
        const val TAG = "LocalConnectRepository"

        /**
         * Volatile so that a thread skipping the synchronized block still sees a fully built
         * instance.
         */
        @Volatile
        private var instance: LocalConnectRepository? = null

        /**
         * Double-checked locking: the first caller's syncbakTvClient is kept, and clients passed
         * in later calls are ignored.
         */
        fun getInstance(
            whitelabelApiClient: WhitelabelApiClient,
            syncbakTvClient: SyncbakTvApiClient
        ): LocalConnectRepository {
            return instance ?: synchronized(this) {
                instance ?: LocalConnectRepository(syncbakTvClient).also { instance = it }
            }
        }
    }

    fun getLocalConnectGroups(): PublishSubject<List<ContentGroup>> {
        val publish = PublishSubject.create<List<ContentGroup>>()
        syncbakTvClient.syncbakTvService.getContentGroups(
            45,
            8,
            object : Callback<Array<ContentGroup>>() {
                override fun success(result: Result<Array<ContentGroup>>) {
                    // A missing payload becomes an empty list, so subscribers always get a list on
                    // success.
                    val response = result.data?.toList() ?: emptyList()
                    publish.onNext(response)
                    Log.d(TAG, "Success - Get local connect groups")
                }

                override fun onFailure(call: Call<Array<ContentGroup>>, t: Throwable) {
                    // Failure also emits an empty list, so subscribers cannot tell an error from
                    // having no groups.
                    publish.onNext(emptyList())
                    Log.d(TAG, "Error - Get local connect groups")
                }

                // Forbidden responses are ignored
                override fun onForbidden(t: Any) {}
            })
        return publish
    }

    fun getLocalConnect(): PublishSubject<LocalConnect> {
        val publish = PublishSubject.create<LocalConnect>()
        syncbakTvClient.clearCache()
        syncbakTvClient.syncbakTvService.getLocalConnect(object : Callback<LocalConnect>() {
            override fun success(result: Result<LocalConnect>) {
                // With null data nothing is emitted, and the subject just stays silent.
                result.data?.let {
                    publish.onNext(it)
                }
                Log.d(TAG, "Success - Get local connect")
            }

            override fun onFailure(call: Call<LocalConnect>, t: Throwable) {
                Log.d(TAG, "Error - Get local connect")
                // Unlike the other two methods, failure is sent as an error, which terminates the
                // subject.
                publish.onError(t)
            }

            // Forbidden responses are ignored
            override fun onForbidden(t: Any) {}
        })
        return publish
    }

    fun submitLocalConnect(localConnect: LocalConnect): PublishSubject<Boolean> {
        val publish = PublishSubject.create<Boolean>()
        syncbakTvClient.syncbakTvService.submitLocalConnect(
            localConnect,
            object : Callback<Void>() {
                // Success is reported as true without reading any response data.
                override fun success(result: Result<Void>) {
                    publish.onNext(true)
                    Log.d(TAG, "Success - Submit local connect groups.")
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // Failure is sent as false rather than as an error, so the subject stays open.
                    publish.onNext(false)
                    Log.d(TAG, "Error - Submit local connect groups.")
                }

                // Forbidden responses are ignored
                override fun onForbidden(t: Any) {}
            })
        return publish
    }
}
