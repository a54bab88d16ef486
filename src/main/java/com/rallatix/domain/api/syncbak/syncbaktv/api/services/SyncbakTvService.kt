/*
 * Gives the app one entry point to the content backend, with all requests going through a single
 * Retrofit interface built when the service is created. Most methods hand a callback to enqueue,
 * so the request runs asynchronously and the caller gets the outcome through that callback. The
 * suspend methods instead return the raw Response, or nothing, to the calling coroutine.
 * getDemoLocations is the only method that reshapes a reply, turning test points into a Result of
 * locations.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.services

import android.util.Log

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ApiCategoriesResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ApiEventsResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ApiShowsResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Featured
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LiveEventResponseItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LiveEventStreamResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnect
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Playlist
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Show
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.StreamResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.ExtraMenuResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents.PastEventWatch
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.CheckCCPAOptOutApiResponse
import com.rallatix.domain.model.LiveTvDetails
import com.rallatix.domain.model.Location
import com.rallatix.domain.model.LogEntriesRequest
import com.rallatix.domain.model.NoLocation

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SyncbakTvService(api: SyncbakTvApiClient) {

    companion object {
        /**
         * Tag used by the favorite add and remove methods when they log their payloads.
         */
        private const val TAG = "SyncbakTvService"

    }

    /**
     * Built once per instance, so the base URL is read from the shared environment only at
     * construction, and a later environment change does not affect this instance. The Gson
     * converter decodes replies into the model classes, and requests use the OkHttp client taken
     * from api.
     */
    private val service: InternalSyncbakTvService = Retrofit.Builder()
        .baseUrl(Shared.getEnvironment().serviceEndpoint)
        .addConverterFactory(GsonConverterFactory.create())
        .client(api.client)
        .build()
        .create(InternalSyncbakTvService::class.java)

    /**
     * The pattern for every callback method: the call is enqueued and returns at once, and success
     * or failure is reported only through cb.
     */
    fun getContentGroups(
        pageId: Int,
        appId: Int,
        cb: Callback<Array<ContentGroup>>
    ) = service.getContentGroups(pageId, appId).enqueue(cb)

    fun getPublisherContentGroups(
        pageId: Int,
        appId: Int,
        publisherId: Int,
        cb: Callback<Array<ContentGroup>>
    ) = service.getPublisherContentGroups(pageId, appId, publisherId).enqueue(cb)

    fun getContentGroupsLiveEvent(
        pageId: Int,
        appId: Int,
        cb: Callback<Array<LiveEventResponseItem>>
    ) = service.getContentGroupsLiveEvent(pageId, appId).enqueue(cb)

    fun getPublisherGroups(
        appId: Int,
        publisherId: Int,
        cb: Callback<Array<ContentGroup>>
    ) = service.getPublisherDetail(appId, publisherId).enqueue(cb)

    /**
     * The argument passed to the service is fixed here, so callers cannot pick which featured set
     * is requested.
     */
    fun getFeaturedShows(cb: Callback<Array<Featured>>) =
        service.getFeaturedShows(11).enqueue(cb)


    fun getCategories(cb: Callback<ApiCategoriesResponse>) =
        service.getCategories().enqueue(cb)


    fun getSearchTerm(
        pageId: Int,
        appId: Int,
        search:String?,
        cb: Callback<Array<ContentGroup>>
    ) = service.getSearchTerm(pageId, appId, search).enqueue(cb)


    /**
     * Like getFeaturedShows, the first argument is fixed, and only appId comes from the caller.
     */
    fun getExtraPage(
        appId: Int,
        cb: Callback<Array<ExtraMenuResponse>>
    ) = service.getExtraMenu(75, appId).enqueue(cb)

    /**
     * Each filter can be null, and the two helpers below fill in only one of them.
     */
    fun getShows(
        pageSize: Int?,
        pageIndex: Int?,
        categoryId: Int?,
        parentStationId: Int?,
        cb: Callback<ApiShowsResponse>
    ) = service.getShows(pageSize, pageIndex, categoryId, parentStationId).enqueue(cb)

    /**
     * Passes null for page size, page index and station, so only the category narrows the request.
     */
    fun getShowsForCategory(categoryId: Int, cb: Callback<ApiShowsResponse>) =
        getShows(null, null, categoryId, null, cb)

    fun getShowsForStation(parentStationId: Int, cb: Callback<ApiShowsResponse>) =
        getShows(null, null, null, parentStationId, cb)

    /**
     * The Response is returned without checking isSuccessful, so callers must check the status and
     * the body themselves.
     */
    suspend fun getShow(showId: Int): Response<Show> = service.getShow(showId)

    suspend fun getStream(contentId: Int): Response<StreamResponse> =
        service.getContentStream(contentId)

    fun getCuratedChannels(cb: Callback<Array<Playlist>>) =
        service.getCuratedChannels().enqueue(cb)

    fun getCuratedChannel(curatedChannelId: Int, cb: Callback<Playlist>) =
        service.getCuratedChannel(curatedChannelId).enqueue(cb)

    fun getLiveEvents(cb: Callback<ApiEventsResponse>) =
        service.getLiveEvents().enqueue(cb)

    suspend fun getStreamEvent(contentId: Int): Response<LiveEventStreamResponse> =
        service.getLiveEvent(contentId)
    fun getLivePastEvent(contentId: Int,cb: Callback<PastEventWatch>) =
        service.getLivePastEvent(contentId).enqueue(cb)

    fun getStreamEventJson(contentId: Int,cb: Callback<JsonElement>) =
        service.getLiveEventJson(contentId).enqueue(cb)


    fun getLiveEventDetails(contentId: Int, cb: Callback<EventItem>) =
        service.getLiveEventDetails(contentId).enqueue(cb)

    fun getMarquees(imageTypeId: Int?, cb: Callback<Array<Marquee>>) =
        service.getMarquees().enqueue(cb)

    fun getChannelImages(cb: Callback<JsonObject>) =
        service.getChannelImages().enqueue(cb)

    fun getUserInfo(cb: Callback<JsonElement>?) =
        service.getUserInfo().enqueue(cb)


    suspend fun resetRecent(): Response<Void> =
        service.resetRecent()

    fun resendEmailVerification(cb: Callback<Any>) =
        service.resendEmailVerification().enqueue(cb)

    fun getLocalConnect(cb: Callback<LocalConnect>) = service.getLocalConnect().enqueue(cb)
    fun submitLocalConnect(localConnect: LocalConnect?, cb: Callback<Void>) = service
        .submitLocalConnect(localConnect = localConnect)
        .enqueue(cb)

    /**
     * The item is logged at error level under TAG before the request is enqueued, so every add is
     * logged whatever the result.
     */
    fun addFavoriteItem(favoriteItem: JsonObject, cb: Callback<Void>) {
        Log.e(TAG, "addFavoriteItem: called->" + favoriteItem)
        service
            .addFavoriteItem(favoriteItem)
            .enqueue(cb)
    }

    fun removeFavoriteItem(favoriteItem: JsonObject, cb: Callback<Void>) {
        Log.e(TAG, "removeFavoriteItem: called->" + favoriteItem)
        service
            .removeFavoriteItem(favoriteItem)
            .enqueue(cb)
    }


    suspend fun getLiveTvStreamStaticAPI(url: String?): Response<LiveTvDetails> {
        return service.getLiveTvStreamStaticAPI(url)
    }

    /**
     * These four discard the service's result, so callers only see a failure if the suspend call
     * throws.
     */
    suspend fun deleteUser() { service.deleteUser() }
    suspend fun updateEmail(updatedJson: JsonObject?) { service.updateEmail(updatedJson) }
    suspend fun updateUserName(updatedJson: JsonObject?) { service.updateUserName(updatedJson) }
    suspend fun saveProfileImage(requestBody: RequestBody?) { service.saveProfileImage(requestBody) }
    suspend fun getMarkets() = service.getMarkets()

    fun checkCCPAOptOut(callback: Callback<CheckCCPAOptOutApiResponse>) =
        service.checkCCPAOptOut().enqueue(callback)

    /**
     * Returns the service's value unchanged, and nothing is enqueued here.
     */
    fun setCCPAOptOut() = service.setCCPAOptOut()

    fun clearCCPAOptOut() = service.clearCCPAOptOut()

    suspend fun sendLogs(logEntries: LogEntriesRequest?) = service.sendLogs(logEntries)

    /**
     * A successful reply maps each point to a location in order, so the list keeps the server's
     * order and length. A non-success status becomes an Error holding the error body text, or an
     * empty string if there is none. A null body makes !! throw, and the general catch turns that
     * into an Error too.
     */
    suspend fun getDemoLocations(): Result<List<Location>> {
        return try {
            val response = service.getTestPoints()
            if (response.isSuccessful) {
                // A point at 0,0 stands for "no location"
                Success(response.body()!!.map {
                    // Both coordinates must be exactly 0.0. For example, lat 0.0 with long 5.0
                    // still becomes a Location, while 0.0, 0.0 becomes NoLocation.
                    if (it.lat == 0.0 && it.long == 0.0)
                        NoLocation
                    else
                        Location(latitude = it.lat, longitude = it.long, label = it.dma)
                })
            } else com.rallatix.domain.location.result.Error(response.errorBody()?.string() ?: "")
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Without this line, the catch
            // below would turn it into an ordinary Error.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes an Error, with an empty string when the exception has no
            // message.
            com.rallatix.domain.location.result.Error(e.message ?: "")
        }
    }

}
