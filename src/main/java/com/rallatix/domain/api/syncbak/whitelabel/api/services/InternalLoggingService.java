/*
 * Retrofit interface that POSTs the queued log events as one body to "log", and the Void result
 * means any response body is discarded.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services;

import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.LogEventsWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface InternalLoggingService {
    @Headers({"Cache-Control: no-cache, no-store"})
    @POST("log")
    Call<Void> log(@Body LogEventsWrapper logEvents);
}
