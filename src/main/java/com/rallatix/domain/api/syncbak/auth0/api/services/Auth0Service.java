/*
 * Sends the device-code, token, refresh and user-info requests over HTTP and hands each result to
 * the caller's callback. The constructor builds one Retrofit proxy of InternalAuth0lService with
 * the shared environment's auth endpoint as base URL, Gson for bodies, and the OkHttp client from
 * the given api client, so that client's interceptors apply. Every public method forwards its
 * arguments to the matching proxy call and enqueues it, so it returns at once and the callback
 * runs later.
 */
package com.rallatix.domain.api.syncbak.auth0.api.services;

import android.util.Log;

import com.google.gson.JsonElement;
import com.rallatix.domain.api.syncbak.auth0.api.Auth0ApiClient;
import com.rallatix.domain.api.syncbak.auth0.api.models.AuthCodeModel;
import com.rallatix.domain.api.syncbak.auth0.api.models.AuthCodePostModel;
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class Auth0Service extends ServiceBase {

    private static final String TAG = "Auth0Service";
    private final InternalAuth0lService service;

    public Auth0Service(Auth0ApiClient client) {
        super(client);
        // The base URL is read only here, so changing the environment through Shared later does
        // not affect a service that is already built.
        service = new Retrofit.Builder()
                .baseUrl(Shared.getEnvironment().authEndPoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.getClient())
                .build()
                .create(InternalAuth0lService.class);
    }

    public void getAuthCode(AuthCodePostModel authCodeRequestModel, Callback<AuthCodeModel> callback) {

        service.getAuthCode(authCodeRequestModel.getClientId(), authCodeRequestModel.getScope(), authCodeRequestModel.getAudience()).enqueue(callback);
    }

    public void getAuthToken(String grant_type, String device_code, String client_id, Callback<JsonElement> callback) {
        service.getAuthToken(grant_type, device_code, client_id).enqueue(callback);
    }

    public void getRefreshToken(String grant_type, String client_id, String refresh_token, String scope, Callback<JsonElement> callback) {
        service.getRefreshToken(grant_type, client_id, refresh_token, scope).enqueue(callback);
    }

    /**
     * The token is sent unchanged as the Authorization header, so the caller supplies any scheme
     * prefix it needs.
     */
    public void getUserInfo(Callback<JsonElement> callback, String token) {
        Log.e(TAG, "getUserInfo: called");
        service.getUserInfo(token).enqueue(callback);
    }

}
