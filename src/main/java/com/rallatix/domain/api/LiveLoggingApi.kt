/*
 * Retrofit service that POSTs a LogEntriesRequest body to logevents and suspends until the
 * response is parsed.
 */
package com.rallatix.domain.api

import com.rallatix.domain.model.LogEntriesRequest
import com.rallatix.domain.model.LogEntriesResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LiveLoggingApi {

    @POST("logevents")
    suspend fun sendLogs(@Body logEntries: LogEntriesRequest): LogEntriesResponse

}
