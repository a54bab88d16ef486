/*
 * Retrofit interface whose two methods both POST a JSON body to the same relative path "logevents"
 * and differ only in the wrapper type sent; each returned Call must be executed or enqueued before
 * anything is sent.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.services;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LogEventsWrapper;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LoggingApiResponse;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.event.LogEventsWrapper_Event;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface InternalLoggingService {

    @POST("logevents")
    Call<LoggingApiResponse> logEvents(@Body LogEventsWrapper logEventsWrapper);

    @POST("logevents")
    Call<LoggingApiResponse> logEventsEvent(@Body LogEventsWrapper_Event eventsWrapper);
}
