/*
 * Maps the app's backend HTTP endpoints onto Retrofit methods, covering content groups, playlists,
 * marquees, shows, live events, favorites, local connect, privacy opt-out, account actions and
 * logs. Retrofit generates the implementation and resolves each path against the base URL it was
 * built with, except getLiveTvStreamStaticAPI, whose URL comes from the caller. Methods returning
 * Call run only when the caller executes or enqueues them. Suspend methods send the request when
 * awaited and return a Response that the caller must check for success. Several methods share one
 * path and differ only in the type the response body is read into.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.services

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ApiCategoriesResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ApiEventsResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ApiShowsResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Featured
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LiveEventResponseItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LiveEventStreamResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnect
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.MarketsResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Playlist
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Show
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.StreamResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.ExtraMenuResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents.PastEventWatch
import com.rallatix.domain.model.CheckCCPAOptOutApiResponse
import com.rallatix.domain.model.LiveTvDetails
import com.rallatix.domain.model.LogEntriesRequest
import com.rallatix.domain.model.LogEntriesResponse
import com.rallatix.domain.model.TestLocationResponseListItem

import kotlin.Unit

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface InternalSyncbakTvService {

    /**
     * getExtraMenu, getContentGroups, getContentGroupsLiveEvent and getSearchTerm share this
     * groups path, where pageId selects the page and the declared return type decides how the JSON
     * array is parsed. Path values bind by name, so listing pageId before appId does not swap
     * them.
     */
    @GET("groups/{appId}/{pageId}")
    fun getExtraMenu(@Path("pageId") pageId: Int,
                     @Path("appId") appId: Int): Call<Array<ExtraMenuResponse>>


    @GET("groups/{appId}/{pageId}")
    fun getContentGroups(@Path("pageId") pageId: Int,
                         @Path("appId") appId: Int):
        Call<Array<ContentGroup>>

    /**
     * Adds publisherId as a query, so pageId 5, appId 2 and publisherId 9 request
     * groups/2/5?publisherId=9.
     */
    @GET("groups/{appId}/{pageId}")
    fun getPublisherContentGroups(@Path("pageId") pageId: Int,
                                  @Path("appId") appId: Int,
                                  @Query("publisherId") publisherId: Int):
        Call<Array<ContentGroup>>

    @GET("groups/{appId}/{pageId}")
    fun getContentGroupsLiveEvent(@Path("pageId") pageId: Int,
                                  @Path("appId") appId: Int):
        Call<Array<LiveEventResponseItem>>

    /**
     * Page 58 is fixed here, so only appId and publisherId vary.
     */
    @GET("groups/{appId}/58")
    fun getPublisherDetail(@Path("appId") appId: Int,
                           @Query("publisherId") publisherId: Int):
        Call<Array<ContentGroup>>

    /**
     * A null search drops the search query parameter from the URL.
     */
    @GET("groups/{appId}/{pageId}")
    fun getSearchTerm(@Path("pageId") pageId: Int,
                      @Path("appId") appId: Int,
                      @Query("search") search: String?):
        Call<Array<ContentGroup>>

    @GET("playlists")
    fun getCuratedChannels(): Call<Array<Playlist>>

    @GET("playlists/{curatedChannelId}")
    fun getCuratedChannel(@Path("curatedChannelId")
                          curatedChannelId: Int): Call<Playlist>

    @GET("marquees")
    fun getMarquees(): Call<Array<Marquee>>

    /**
     * The fixed marqueeTargetId=3 stays in the URL, and imageTypeId is appended after it.
     */
    @GET("marquees?marqueeTargetId=3")
    fun getFeaturedShows(@Query("imageTypeId") imageType: Int): Call<Array<Featured>>

    @GET("channelimages")
    fun getChannelImages(): Call<JsonObject>

    /**
     * Every filter is nullable and is left out of the URL when null, and parentStationId is sent
     * under the name stationId.
     */
    @GET("shows")
    fun getShows(@Query("pageSize") pageSize: Int?,
                 @Query("pageIndex") pageIndex: Int?,
                 @Query("categoryId") categoryId: Int?,
                 @Query("stationId") parentStationId: Int?) : Call<ApiShowsResponse>

    @GET("liveevents")
    fun getLiveEvents(): Call<ApiEventsResponse>

    @GET("show/{showId}")
    suspend fun getShow(@Path("showId") showId: Int): Response<Show>

    @GET("liveevents/{contentId}")
    fun getLiveEventDetails(@Path("contentId") contentId: Int): Call<EventItem>

    /**
     * Three methods share this watch path, reading it as a raw JsonElement, as a
     * LiveEventStreamResponse via suspend, or as a PastEventWatch.
     */
    @GET("liveevents/{contentId}/watch")
    fun getLiveEventJson(@Path("contentId") contentId: Int): Call<JsonElement>

    @GET("liveevents/{contentId}/watch")
    suspend fun getLiveEvent(@Path("contentId") contentId: Int): Response<LiveEventStreamResponse>

    @GET("liveevents/{contentId}/watch")
    fun getLivePastEvent(@Path("contentId") contentId: Int): Call<PastEventWatch>

    /**
     * Call<Void> keeps only the status, and the JsonObject body is serialized as given.
     */
    @POST("favorite/add")
    fun addFavoriteItem(@Body jsonObject: JsonObject): Call<Void>

    @POST("favorite/remove")
    fun removeFavoriteItem(@Body jsonObject: JsonObject): Call<Void>

    @GET("categories")
    fun getCategories(): Call<ApiCategoriesResponse>

    @GET("localconnect/get")
    fun getLocalConnect(): Call<LocalConnect>

    @POST("localconnect/set")
    fun submitLocalConnect(@Body localConnect: LocalConnect?): Call<Void>

    /**
     * The set and reset calls take no arguments, and checkCCPAOptOut reads the resulting state.
     */
    @GET("pii/set")
    fun setCCPAOptOut(): Call<Void>

    @GET("pii/reset")
    fun clearCCPAOptOut(): Call<Void>

    @GET("pii/check")
    fun checkCCPAOptOut(): Call<CheckCCPAOptOutApiResponse>

    @GET
    suspend fun getLiveTvStreamStaticAPI(@Url url: String?): Response<LiveTvDetails>
    @GET("play/{contentId}")
    suspend fun getContentStream(@Path("contentId") contentId: Int): Response<StreamResponse>


    @GET("groups/resetRecent")
    suspend fun resetRecent(): Response<Void>

    @GET("zeamauth/getUserInfo")
    fun getUserInfo(): Call<JsonElement>

    @POST("zeamauth/resendEmailVerification")
    fun resendEmailVerification(): Call<Any>

    /**
     * Response<Unit> lets the caller check isSuccessful without a parsed body.
     */
    @POST("zeamauth/updateUsername")
    suspend fun updateUserName(@Body jsonObject: JsonObject?): Response<Unit>

    @POST("zeamauth/updateEmailAddress")
    suspend fun updateEmail(@Body jsonObject: JsonObject?): Response<Unit>

    @POST("zeamauth/deleteUser")
    suspend fun deleteUser(): Response<Unit>

    /**
     * RequestBody is sent without conversion, so its media type comes from the caller.
     */
    @POST("zeamauth/saveProfileImage")
    suspend fun saveProfileImage(@Body image: RequestBody?): Response<Unit>

    @POST("logevents")
    suspend fun sendLogs(@Body logEntries: LogEntriesRequest?): Response<LogEntriesResponse>
    @GET("localdata")
    suspend fun getMarkets(): Response<MarketsResponse>
    @GET("testpoints")
    suspend fun getTestPoints(): Response<List<TestLocationResponseListItem>>

}
