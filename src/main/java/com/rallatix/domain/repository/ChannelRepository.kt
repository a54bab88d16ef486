/*
 * Wraps two remote API clients and shared preferences in one repository. Callback-style requests
 * become RxJava observables, and account, schedule and stream calls are exposed as suspend
 * functions. Most load methods create a PublishSubject, clear the client's cache, start the
 * request and return the subject with an empty fallback, so the caller must subscribe before the
 * callback fires to see the result. loadContentGroupChannels and loadChannels build on
 * loadContentGroups by turning content groups into channel groups. Recent channel names live in
 * memory and in preferences as one semicolon-joined string, and getInstance hands out one shared
 * instance.
 */
package com.rallatix.domain.repository

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.Result
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.ExtraMenuResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.SyncbakTvService
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Schedule
import com.rallatix.domain.api.syncbak.whitelabel.api.services.Shared
import com.rallatix.domain.model.ChannelGroup
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.LiveTvDetails
import com.rallatix.domain.utils.PageId
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

/**
 * Each load call makes its own subject, so calls share no request state; the only shared state is
 * the recent-name cache, the expiry subject and the disposable container.
 */
class ChannelRepository(
    private val whitelabelApiClient: WhitelabelApiClient,
    private val syncbakTvClient: SyncbakTvApiClient,
    private val preferences: SharedPreferences
) {

    companion object {
        const val TAG = "ChannelRepository"
        private const val PAGE_SIZE = 16
        private const val MAX_CHANNELS = 50
        /**
         * Caps how many names saveRecentChannels keeps: with 25 names passed in, only the first 10
         * are stored and returned.
         */
        private const val MAX_RECENT_CHANNELS = 10
        /**
         * Preferences key whose value is the recent names joined by ';'.
         */
        const val RECENT_CHANNELS_KEY = "channelRepository:recentchannels"
        /**
         * Fifteen minutes in milliseconds: 60 * 1000 * 15 = 900,000.
         */
        const val CACHE_EXPIRY = 60 * 1000 * 15

        @Volatile
        private var instance: ChannelRepository? = null

        fun getInstance(
            whitelabelApiClient: WhitelabelApiClient,
            syncbakTvClient: SyncbakTvApiClient,
            preferences: SharedPreferences
        ): ChannelRepository {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both saw null from each building one.
            // Arguments passed after the first call are ignored because the existing instance is
            // returned.
            return instance ?: synchronized(this) {
                instance ?: ChannelRepository(
                    whitelabelApiClient,
                    syncbakTvClient,
                    preferences
                ).also { instance = it }
            }
        }
    }

    /**
     * Local channels are those not flagged out of market; nearbyChannelPredicate below is its
     * exact complement.
     */
    private val localChannelPredicate: (ChannelItem) -> Boolean = { !it.outOfMarket }
    private val nearbyChannelPredicate: (ChannelItem) -> Boolean = { it.outOfMarket }

    /**
     * Cache of recent names, filled from preferences by the first loadRecentChannelsInternal call
     * that finds it empty.
     */
    private val recentChannelsNames = mutableListOf<String>()


    /**
     * Starts at 0 and replays its latest value to each new subscriber.
     */
    private var databaseExpirySecs = BehaviorSubject.createDefault(0L)

    /**
     * Emptied by onCleared; clear disposes held subscriptions but leaves the container reusable.
     */
    private val subs = CompositeDisposable()

    /**
     * Read through the client on every access rather than stored, so it always returns the
     * client's current service.
     */
    private val syncbakService: SyncbakTvService
        get() = syncbakTvClient.syncbakTvService


    fun loadContentGroups(pageId: Int = PageId.HOME, appId: Int = 8): Observable<List<ContentGroup>> {


        // A PublishSubject passes on only the values sent after subscription, so a callback that
        // fires before the caller subscribes is lost. A forbidden response and a success with null
        // data complete without a value, so the fallback emits an empty list; a failure emits an
        // empty list.
        val subject = PublishSubject.create<List<ContentGroup>>()

        syncbakTvClient.clearCache()

        syncbakTvClient.syncbakTvService.getContentGroups(
            pageId, appId, object : Callback<Array<ContentGroup>>() {
                override fun success(result: Result<Array<ContentGroup>>) {
                    if (result.data != null) {
                        for (group in result.data!!) {
                            Log.e(TAG, "success: " + group.displayName);
                        }

                        // sortedBy is stable, so groups with equal order keep the server's order;
                        // orders 3, 1, 2 emit as 1, 2, 3.
                        subject.onNext(result.data!!.toList()
                            .sortedBy { it.order })

                    } else {
                        subject.onComplete()
                    }
                }

                override fun onForbidden(t: Any) {
                    subject.onComplete()
                }

                override fun onFailure(call: Call<Array<ContentGroup>>, t: Throwable) {
                    // This emits but never completes the subject, so the switchIfEmpty fallback
                    // does not run and the stream stays open after the empty list.
                    subject.onNext(emptyList())
                }
            })

        return subject.switchIfEmpty(Observable.just(emptyList()))
    }

    /**
     * Same flow as loadContentGroups, but the default page id is 75 instead of PageId.HOME.
     */
    fun loadContentGroupsExtra(pageId: Int = 75, appId: Int = 8):
            Observable<List<ContentGroup>> {


        val subject = PublishSubject.create<List<ContentGroup>>()

        syncbakTvClient.clearCache()

        syncbakTvClient.syncbakTvService.getContentGroups(
            pageId,
            appId,
            object : Callback<Array<ContentGroup>>() {
                override fun success(result: Result<Array<ContentGroup>>) {
                    if (result.data != null) {
                        for (group in result.data!!) {
                            Log.e(TAG, "success: " + group.displayName);
                        }

                        subject.onNext(result.data!!.toList()
                            .sortedBy { it.order })
                    } else {
                        subject.onComplete()
                    }
                }

                override fun onForbidden(t: Any) {
                    subject.onComplete()
                }

                override fun onFailure(call: Call<Array<ContentGroup>>, t: Throwable) {
                    subject.onNext(emptyList())
                }
            })

        return subject.switchIfEmpty(Observable.just(emptyList()))
    }

    /**
     * Same flow as loadContentGroups for one publisher; the array is sorted by order directly, and
     * null data or a forbidden response completes into the empty-list fallback.
     */
    fun loadPublisherGroups(
        pageId: Int = PageId.PUBLISHER,
        appId: Int = 8,
        publisherId: Int
    ): Observable<List<ContentGroup>> {


        val subject = PublishSubject.create<List<ContentGroup>>()

        syncbakTvClient.clearCache()

        syncbakTvClient.syncbakTvService.getPublisherContentGroups(
            pageId,
            appId,
            publisherId,
            object : Callback<Array<ContentGroup>>() {
                override fun success(result: Result<Array<ContentGroup>>) {
                    if (result.data != null) {

                        for (group in result.data!!) {
                            Log.e(TAG, "success: " + group.displayName)
                        }
                        subject.onNext(result.data!!.sortedBy { it.order })
                    } else {
                        subject.onComplete()
                    }
                }

                override fun onForbidden(t: Any) {
                    subject.onComplete()
                }

                override fun onFailure(call: Call<Array<ContentGroup>>, t: Throwable) {
                    subject.onNext(emptyList())
                }
            })

        return subject.switchIfEmpty(Observable.just(emptyList()))
    }

    /**
     * Fetches extra menu pages with the same subject and fallback pattern, defaulting to app id
     * 10.
     */
    fun getPages(appId: Int = 10): Observable<Array<ExtraMenuResponse>> {

        val subject = PublishSubject.create<Array<ExtraMenuResponse>>()

        syncbakTvClient.clearCache()

        syncbakTvClient.syncbakTvService.getExtraPage(
            appId,
            object : Callback<Array<ExtraMenuResponse>>() {
                override fun onFailure(call: Call<Array<ExtraMenuResponse>>, t: Throwable) {
                    subject.onNext(emptyArray())
                }

                override fun success(result: Result<Array<ExtraMenuResponse>>) {

                    // With null data the subject completes, so the fallback emits an empty array; a
                    // failure emits an empty array too.
                    result.data?.let {
                        subject.onNext(it)
                    } ?: subject.onComplete()
                }

                override fun onForbidden(t: Any) {
                    subject.onComplete()
                }
            })

        return subject.switchIfEmpty(Observable.just(emptyArray()))
    }


    /**
     * Unlike the loaders above, this returns the bare subject with no fallback. A success with
     * null data emits nothing and leaves the stream open. A failure ends the stream with onError,
     * and a forbidden response is reported only through e.onForbidden, also leaving the subject
     * open.
     */
    fun getUserInfo(e: onError): Observable<JsonElement> {
        val subject = PublishSubject.create<JsonElement>()
        syncbakTvClient.clearCache()
        syncbakTvClient.syncbakTvService.getUserInfo(object : Callback<JsonElement>() {
            override fun success(result: Result<JsonElement>) {
                result.data?.let {
                    subject.onNext(it)
                }
            }

            override fun onForbidden(t: Any) {
                e.onForbidden()
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                Log.e(TAG, "onFailure: called: " + t.message)
                subject.onError(t)
            }
        })

        return subject;
    }

    /**
     * Fire-and-forget: nothing is returned to the caller, and a failure is only logged.
     */
    fun resendEmailVerification() {
        Log.e(TAG, "removeFav: called...2" )
        syncbakTvClient.syncbakTvService.resendEmailVerification(object : Callback<Any>(){
            override fun onForbidden(t: Any) {

            }

            override fun success(result: Result<Any>) {
                result.data?.let {
                }

            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.e(TAG, "onFailure: called: "+t.message )
            }
        })
    }


    /**
     * Lets getUserInfo report a forbidden response outside the observable stream.
     */
    interface onError {
        fun onForbidden()
    }

    /**
     * The URL is the current environment's service endpoint plus a stationId query; the full
     * Response is returned, so the caller checks status and body.
     */
    suspend fun getLiveTvStreamStaticAPI(stationId: String?): Response<LiveTvDetails> {
        var url =
            Shared.getEnvironment().serviceEndpoint + "channels?stationId=" + stationId
        return syncbakTvClient.syncbakTvService.getLiveTvStreamStaticAPI(
            url
        )
    }

    /**
     * Fire-and-forget: the result is only logged and a forbidden response is ignored, so the
     * caller cannot tell whether the favorite was saved.
     */
    fun addFavorites(favoriteItem: JsonObject) {
        Log.e(TAG, "addFavorites: called")
        syncbakTvClient.syncbakTvService.addFavoriteItem(favoriteItem,
            object : Callback<Void>() {
                override fun success(result: Result<Void>) {
                    Log.e(TAG, "addFavorites success: " + result.data)
                    Log.e(TAG, "addFavorites success: " + result.response)

                }

                override fun onForbidden(t: Any) {

                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.e(TAG, "addFavorites onFailure: "+t.message)
                }
            })
    }

    /**
     * Same shape as addFavorites but calls removeFavoriteItem; the outcome is only logged.
     */
    fun removeFavorites(favoriteItem: JsonObject) {
        Log.e(TAG, "addFavorites: called")
        syncbakTvClient.syncbakTvService.removeFavoriteItem(
            favoriteItem,
            object : Callback<Void>() {
                override fun success(result: Result<Void>) {
                    Log.e(TAG, "addFavorites success: " + result.data)
                    Log.e(TAG, "addFavorites success: " + result.response)

                }

                override fun onForbidden(t: Any) {
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.e(TAG, "addFavorites onFailure: "+t.message)
                }
            })
    }

    /**
     * Precondition: the list must hold no nulls, since !! throws on one before the predicate runs.
     */
    private fun getLocalChannels(channelItems: List<ChannelItem?>) =
        channelItems.filter { localChannelPredicate(it!!) }


    /**
     * Requests the channels page with app id 11, flattens the groups and keeps those typed "All
     * Channels". It then emits each one's channelItem list, so two matching groups give two list
     * emissions.
     */
    fun loadChannels(): Observable<List<ChannelItem?>> {
        return loadContentGroupChannels(PageId.CHANNELS, 11)
            .flatMapIterable { it }
            .filter { it.type == "All Channels" }
            .map { it.channelItem }
    }


    private fun loadJsonContent(pageId: Int, appId: Int) {

    }

    /**
     * Writes with apply, which returns at once while the write completes in the background, and
     * returns the trimmed list. A name containing ';' would come back as two names on load.
     */
    private fun saveRecentChannels(channels: List<String>): List<String> {
        val recentChannels = channels.take(MAX_RECENT_CHANNELS)

        preferences.edit().putString(
            RECENT_CHANNELS_KEY,
            recentChannels.joinToString(";")
        ).apply()

        return recentChannels
    }

    private fun loadRecentChannelsInternal(): List<String> {
        // Returns the cache list itself, so a caller holding it sees later changes to it.
        if (recentChannelsNames.isNotEmpty()) {
            return recentChannelsNames
        }

        // Splits on ';', reversing the join done in saveRecentChannels.
        val ids = preferences.getString(RECENT_CHANNELS_KEY, "")?.split(";") ?: emptyList()

        // Fills the cache so later calls skip preferences; this call returns the parsed list, not
        // the cache object.
        recentChannelsNames.addAll(ids)


        return ids
    }

    /**
     * Converts each content group into a ChannelGroup through FunctionUtils.mapChannelObjects,
     * keeping its name and order, then sorts by order again. Success, empty and failure behaviour
     * follow loadContentGroups.
     */
    fun loadContentGroupChannels(
        pageId: Int = PageId.HOME,
        appId: Int = 11
    ): Observable<List<ChannelGroup>> {
        return loadContentGroups(pageId, appId)
            .map { contentGroups ->
                contentGroups.map { group ->
                    ChannelGroup(
                        group.displayName, FunctionUtils.mapChannelObjects(group),
                        group.order
                    )
                }
                    .sortedBy { it.order }
            }
    }

    fun onCleared() {
        subs.clear()
    }

    /**
     * Errors are not caught here, so any exception from the call reaches the suspend caller; the
     * same holds for the account calls below.
     */
    suspend fun getSchedule(scheduleUrl: String): Schedule {
        return whitelabelApiClient.whitelabelService.getSchedule(scheduleUrl)
    }

    suspend fun deleteUser() {
        syncbakTvClient.syncbakTvService.deleteUser()
    }

    /**
     * Uses the syncbakService getter, which reaches the same service as
     * syncbakTvClient.syncbakTvService.
     */
    suspend fun updateEmail(updatedJson: JsonObject) {
        syncbakService.updateEmail(updatedJson)
    }

    suspend fun updateUserName(updatedJson: JsonObject) {
        syncbakService.updateUserName(updatedJson)
    }

    suspend fun saveProfileImage(requestBody: RequestBody) {
        syncbakService.saveProfileImage(requestBody)
    }


}
