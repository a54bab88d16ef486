/*
 * Declares the Retrofit endpoints of the whitelabel service, each turned into an HTTP request.
 * Relative paths resolve against the base URL given when the interface is built, while absolute
 * paths and @Url arguments replace it. Methods returning Call do nothing until the caller enqueues
 * them. Suspend methods that return a plain body throw on a non-2xx status, whereas a Response
 * result exposes the status instead.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services

import com.rallatix.domain.api.syncbak.whitelabel.api.models.AdContext
import com.rallatix.domain.api.syncbak.whitelabel.api.models.AdContextFireTV
import com.rallatix.domain.api.syncbak.whitelabel.api.models.AdMetadataResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ChannelsResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ClipsResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Configuration
import com.rallatix.domain.api.syncbak.whitelabel.api.models.DMAApiResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.InactiveChannelsResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Schedule
import com.rallatix.domain.api.syncbak.whitelabel.api.models.StreamsResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.VodsResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiInfoResponse
import com.rallatix.domain.api.syncbak.whitelabel.api.models.pubvoddetails.PubVodDetails
import com.rallatix.domain.model.LogEntriesRequest
import com.rallatix.domain.model.LogEntriesResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface InternalWhitelabelService {
    /**
     * The absolute URL overrides the base URL, so this request goes to the same host in every
     * environment.
     */
    @GET("https://whitelabelservices.aws.syncbak.com/utility/v2/gettestpoints")
    fun getDMA(): Call<DMAApiResponse>

    @GET("config")
    fun getConfiguration(): Call<Configuration>

    /**
     * Retrofit drops query parameters whose value is null, so passing all nulls requests the bare
     * channels path.
     */
    @GET("channels")
    fun getChannels(@Query("filter") filter: String?, @Query("sort") sort: String?, @Query("pageSize") pageSize: Int?): Call<ChannelsResponse>

    /**
     * Same path as getChannels, selected only by the stationId parameter; a null stationId leaves
     * it off entirely.
     */
    @GET("channels")
    fun getChannel(@Query("stationId") stationId: Int?): Call<ChannelsResponse>

    /**
     * Shares the streams path with getStreamsFor but sends the token as token and decodes the
     * reply as PubVodDetails.
     */
    @GET("streams")
    fun getVodDetails(@Query("stationId") stationId: Int?, @Query("mediaId") mediaId: Int?, @Query("token") token: String?): Call<PubVodDetails>

    @GET("inactivechannels")
    fun getInactiveChannels(): Call<InactiveChannelsResponse>

    /**
     * The whole request URL comes from the caller; an absolute URL replaces the base URL.
     */
    @GET
    fun getSchedule(@Url scheduleUrl: String): Call<Schedule>

    @GET
    suspend fun getScheduleFor(@Url scheduleUrl: String?): Schedule

    @GET("inactivechannelschedule")
    fun getInactiveChannelScheduleFor(@Query("channelId") channelId: Int, @Query("startTime") startTime: Long, @Query("duration") duration: Long): Call<Schedule>

    /**
     * The no-cache, no-store header keeps HTTP caches from serving or keeping a stale result, and
     * returning Response lets the caller read the status without an exception.
     */
    @GET
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun getAdBreakMetadata(@Url metadataUrl: String?): Response<AdMetadataResponse>

    @GET("clips")
    fun getVideoClipsFor(@Query("stationId") stationId: Int, @Query("hlsOnly") hasHls: Boolean, @Query("syncbakTv") syncbakTvOnly: Boolean): Call<ClipsResponse>

    @GET("vod")
    fun getVodsFor(@Query("stationId") stationId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Call<VodsResponse>

    /**
     * This overload sends the token as apsToken, while the Call overload below sends an authz
     * header and a stationToken parameter to the same path.
     */
    @GET("streams")
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun getStreamsFor(@Query("stationId") stationId: Int, @Query("mediaId") mediaId: Int, @Query("apsToken") token: String?): StreamsResponse

    @GET("streams")
    @Headers("Cache-Control: no-cache, no-store")
    fun getStreamsFor(@Header("authz") authTokenJson: String?, @Query("stationId") stationId: Int, @Query("mediaId") mediaId: Int, @Query("stationToken") stationToken: String?): Call<StreamsResponse>

    /**
     * putAdContext and putAdContextFireTv post to the same path and differ only in the body type
     * the converter serialises.
     */
    @Headers("Cache-Control: no-cache, no-store")
    @POST("adctx")
    fun putAdContext(@Body adContext: AdContext): Call<ApiInfoResponse>

    @Headers("Cache-Control: no-cache, no-store")
    @POST("adctx")
    fun putAdContextFireTv(@Body adContext: AdContextFireTV): Call<ApiInfoResponse>

    /**
     * Absolute like getDMA and never cached, so the server time that syncServerTime reads from it
     * is current.
     */
    @GET("https://whitelabelservices.aws.syncbak.com/info")
    @Headers("Cache-Control: no-cache, no-store")
    fun getApiInfo(): Call<ApiInfoResponse>

    @POST("logevents")
    suspend fun sendLogs(@Body logEntries: LogEntriesRequest): ApiResponse<LogEntriesResponse>
}
