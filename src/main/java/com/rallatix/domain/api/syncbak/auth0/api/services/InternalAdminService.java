/*
 * Retrofit interface for login and logout POSTs that return the raw response body as a String;
 * both send no-cache, no-store request headers.
 */
package com.rallatix.domain.api.syncbak.auth0.api.services;

import com.rallatix.domain.api.syncbak.whitelabel.api.models.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface InternalAdminService {

    @POST("login")
    @Headers({"Cache-Control: no-cache, no-store"})
    Call<String> login(@Body User user);

    @POST("logout")
    @Headers({"Cache-Control: no-cache, no-store"})
    Call<String> logout();
}
