/*
 * Retrofit interface for the login and logout POSTs, resolved against the base URL that
 * AdminService supplies, and both requests send a header forbidding caching.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services;

import com.rallatix.domain.api.syncbak.whitelabel.api.models.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface InternalAdminService {
    @Headers({"Cache-Control: no-cache, no-store"})
    @POST("login")
    Call<String> login(@Body User user);

    @Headers({"Cache-Control: no-cache, no-store"})
    @POST("logout")
    Call<String> logout();
}
