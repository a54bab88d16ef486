/*
 * Declares as a Retrofit interface the HTTP calls of this package: channel, stream, schedule,
 * video-on-demand and configuration reads, plus device-code, token and user-info requests.
 * Relative paths resolve against the base URL given to the Retrofit builder, while methods with an
 * absolute URL in @GET or an @Url parameter do not use it. Each method only returns a Call, and no
 * request is sent until that Call is executed or enqueued.
 */
package com.rallatix.domain.api.syncbak.auth0.api.services;

import com.google.gson.JsonElement;
import com.rallatix.domain.api.syncbak.auth0.api.models.AuthCodeModel;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.AdMetadataResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ChannelsResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Configuration;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.DMAApiResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.InactiveChannelsResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Schedule;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.StreamsResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.VodsResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiInfoResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.pubvoddetails.PubVodDetails;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface InternalAuth0lService {

    /**
     * An absolute URL here replaces the base URL entirely, so this call goes to the same host
     * whichever environment is selected.
     */
    @GET("https://whitelabelservices.aws.syncbak.com/utility/v2/gettestpoints")
    Call<DMAApiResponse> getDMA();

    @GET("config")
    Call<Configuration> getConfiguration();

    @GET("channels")
    Call<ChannelsResponse> getChannels(@Query("filter") String filter, @Query("sort") String sort, @Query("pageSize") Integer pageSize);

    @GET("streams")
    Call<PubVodDetails> getVodDetails(@Query("stationId") Integer stationId, @Query("mediaId") Integer mediaId, @Query("token") String apsToken);

    @GET("inactivechannels")
    Call<InactiveChannelsResponse> getInactiveChannels();

    @Headers({"Cache-Control: no-cache, no-store"})
    @GET("streams")
    Call<StreamsResponse> getStreamsFor(@Query("stationId") int stationId, @Query("mediaId") int mediaId, @Query("apsToken") String apsToken);

    @Headers({"Cache-Control: no-cache, no-store"})
    @GET("streams")
    Call<StreamsResponse> getStreamsFor(@Header("authz") String authorization, @Query("stationId") int stationId, @Query("mediaId") int mediaId, @Query("stationToken") String stationToken);

    @Headers({"Cache-Control: no-cache, no-store"})
    @GET
    Call<AdMetadataResponse> getAdBreakMetadata(@Url String signedMetadataUrl);

    @GET
    Call<Schedule> getScheduleFor(@Url String signedChannelUrl);

    @GET("vod")
    Call<VodsResponse> getVodsFor(@Query("stationId") int stationId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("channels")
    Call<ChannelsResponse> getChannel(@Query("stationId") Integer stationId);

    @GET("inactivechannelschedule")
    Call<Schedule> getInactiveChannelScheduleFor(@Query("channelId") int channelId, @Query("startTime") long startTime, @Query("duration") long duration);

    @GET("https://whitelabelservices.aws.syncbak.com/info")
    @Headers({"Cache-Control: no-cache, no-store"})
    Call<ApiInfoResponse> getApiInfo();

    @GET("userinfo")
    Call<JsonElement> getUserInfo(@Header("Authorization") String authorization);

    @GET("userinfo")
    Call<JsonElement> getUserInfo();

    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("oauth/device/code")
    Call<AuthCodeModel> getAuthCode(@Field(value = "client_id",encoded=true) String client_id,
            @Field(value = "scope",encoded=true) String scope,
            @Field(value = "audience",encoded=true) String audience);

    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("oauth/token")
    Call<JsonElement> getAuthToken(@Field(value = "grant_type",encoded=true) String grant_type,
            @Field(value = "device_code",encoded=true) String device_code,
            @Field(value = "client_id",encoded=true) String client_id);

    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("oauth/token")
    Call<JsonElement> getRefreshToken(@Field(value = "grant_type",encoded=true) String grant_type,
            @Field(value = "client_id",encoded=true) String client_id,
            @Field(value = "refresh_token",encoded=true) String refresh_token,
            @Field(value = "scope",encoded=true) String scope);

}
