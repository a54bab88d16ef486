/*
 * Wraps the Retrofit interface for the whitelabel service behind methods that the rest of the app
 * calls. The interface is built once, at construction, from the current environment's endpoint and
 * the api client's HTTP client. Most methods pass the caller's Callback straight to enqueue, while
 * the suspend ones return the decoded body or a Response. syncServerTime stores the server time,
 * and each store is forwarded to settings.setDrift. The ad context methods build a payload from
 * settings and signal true to the caller on success.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services

import android.util.Log

import com.rallatix.domain.api.syncbak.whitelabel.api.ApiException
import com.rallatix.domain.api.syncbak.whitelabel.api.Callback
import com.rallatix.domain.api.syncbak.whitelabel.api.Result
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient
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

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WhitelabelService(api: WhitelabelApiClient) : ServiceBase(api) {

    companion object {
        private const val DEFAULT_CACHE_EXPIRY = 900000L
    }

    /**
     * Holds the value stored by the last syncServerTime, and is 0 before the first one. The
     * private setter forwards every new value to settings.setDrift, so the two stay in step.
     */
    var lastKnownServerTime: Long = 0
        private set(value) {
            field = value
            _api.settings.setDrift(value)
        }

    /**
     * Built once when the service is created, so later changes to the environment do not reach
     * this instance. Retrofit requires this base URL to end with a slash.
     */
    private val service: InternalWhitelabelService = Retrofit.Builder()
        .baseUrl(Shared.getEnvironment().serviceEndpoint)
        .addConverterFactory(GsonConverterFactory.create())
        .client(api.client)
        .build()
        .create(InternalWhitelabelService::class.java)

    /**
     * The callback is called with true only after the server time has been stored. A failure is
     * passed on too, and complete() runs after either.
     */
    fun syncServerTime(cb: Callback<Boolean>) {
        service
            .getApiInfo()
            .enqueue(object : Callback<ApiInfoResponse>() {
                override fun success(result: Result<ApiInfoResponse>) {
                    // Integer division by 1000 drops the last three digits; for example, 5,432,100
                    // becomes 5,432. The assignment runs the setter, so setDrift is called before
                    // cb.success.
                    lastKnownServerTime = result.data.supportServiceInfo.timestamps.currentServerTime.time / 1000
                    cb.success(Result(true, null))
                }

                override fun failure(ex: ApiException) = cb.failure(ex)

                override fun complete() = cb.complete()
            })
    }

    /**
     * These methods only pick the call and enqueue it, so the caller's callback receives the
     * outcome of that call directly.
     */
    fun getDma(cb: Callback<DMAApiResponse>) {
        service.getDMA().enqueue(cb)
    }

    fun getConfiguration(cb: Callback<Configuration>) {
        service.getConfiguration().enqueue(cb)
    }

    /**
     * Each getChannels overload adds one more argument as null and ends in the four-argument form,
     * where null arguments are left out of the query.
     */
    fun getChannels(cb: Callback<ChannelsResponse>) {
        getChannels(cb, null)
    }

    fun getChannels(cb: Callback<ChannelsResponse>, filter: String?) {
        getChannels(cb, filter, null)
    }

    fun getChannels(cb: Callback<ChannelsResponse>, filter: String?, sort: String?) {
        getChannels(cb, filter, sort, null)
    }

    fun getChannels(cb: Callback<ChannelsResponse>, filter: String?, sort: String?, pageSize: Int?) {
        service
            .getChannels(filter, sort, pageSize)
            .enqueue(cb)
    }

    fun getChannel(stationId: Int?, cb: Callback<ChannelsResponse>) {
        service
            .getChannel(stationId)
            .enqueue(cb)
    }

    /**
     * contentId is sent as the stationId query parameter.
     */
    fun getVodDetails(contentId: Int, mediaId: Int, token: String?, cb: Callback<PubVodDetails>) {
        service.getVodDetails(contentId, mediaId, token).enqueue(cb)
    }

    fun getInactiveChannels(cb: Callback<InactiveChannelsResponse>) {
        service.getInactiveChannels().enqueue(cb)
    }

    /**
     * Because the Retrofit method returns the body directly, a non-2xx status throws here and the
     * caller has to catch it.
     */
    suspend fun getSchedule(scheduleUrl: String?): Schedule {
        return service.getScheduleFor(scheduleUrl)
    }

    /**
     * Callback form of getSchedule: it takes a non-null URL and reports through the callback
     * instead of throwing.
     */
    fun getScheduleWithCallback(scheduleUrl: String, callback: Callback<Schedule>) {
        service
            .getSchedule(scheduleUrl)
            .enqueue(callback)
    }

    fun getInactiveChannelScheduleFor(channelId: Int, startTime: Long, duration: Long, cb: Callback<Schedule>) {
        service.getInactiveChannelScheduleFor(channelId, startTime, duration).enqueue(cb)
    }

    /**
     * Returns the raw Response, so an error status reaches the caller as a value to check rather
     * than an exception.
     */
    suspend fun getAdMetadata(metadataUrl: String?): Response<AdMetadataResponse> {
        return service.getAdBreakMetadata(metadataUrl)
    }

    /**
     * Always asks for HLS-only clips and sets syncbakTv to true.
     */
    fun getClips(stationId: Int, cb: Callback<ClipsResponse>) {
        service.getVideoClipsFor(stationId, true, true).enqueue(cb)
    }

    /**
     * Requests only the first page, index 0, with up to 100 items; later pages are never fetched
     * here.
     */
    fun getVods(stationId: Int, cb: Callback<VodsResponse>) {
        service.getVodsFor(stationId, 0, 100).enqueue(cb)
    }

    /**
     * Passing null leaves the apsToken parameter out of the request.
     */
    suspend fun getStreams(stationId: Int, mediaId: Int): StreamsResponse {
        return getStreams(stationId, mediaId, null)
    }

    suspend fun getStreams(stationId: Int, mediaId: Int, apsToken: String?): StreamsResponse {
      return service.getStreamsFor(stationId, mediaId, apsToken)
    }

    /**
     * Fields are passed to AdContext by position, so this order has to match its constructor: four
     * values from settings, then program name, advertising id and privacy string.
     */
    fun setAdContext(programName: String?, usPrivacyString: String?, advertisingId: String?, cb: Callback<Boolean>) {
        val settings = _api.settings
        val context = AdContext(
            settings.platformString
            , settings.applicationVersionName
            , settings.applicationName
            , settings.packageName
            , programName
            , advertisingId
            , usPrivacyString)

        // Only success is overridden; it sends true to cb and does not pass on the
        // ApiInfoResponse.
        service.putAdContext(context).enqueue(object : Callback<ApiInfoResponse>() {
            override fun success(result: Result<ApiInfoResponse>) {
                cb.success(Result(true, null))
            }
        })
    }

    /**
     * Unlike setAdContext, the platform comes from the caller rather than settings, and
     * limitAdTracking is added to the payload.
     */
    fun setAdContextAndroidTV(
        programName: String?,
        advertisingId: String?,
        limitAdTracking: Boolean,
        usPrivacyString: String,
        appStoreUrl: String,
        platform: String?,
        cb: Callback<Boolean>
    ) {
        Log.d("WhiteLabelService", "Logging usPrivacyString:$usPrivacyString appStoreUrl:$appStoreUrl")
        val settings = _api.settings
        val context = AdContextFireTV(
            platform
            , settings.applicationVersionName
            , settings.applicationName
            , settings.packageName
            , programName
            , advertisingId
            , limitAdTracking
            , usPrivacyString
        )
        Log.i("WhitelabelService", context.toString())
        // As in setAdContext, the reply body is dropped and cb gets true on success.
        service.putAdContextFireTv(context).enqueue(object : Callback<ApiInfoResponse>() {
            override fun success(result: Result<ApiInfoResponse>) {
                cb.success(Result(true, null))
            }
        })
    }

}
