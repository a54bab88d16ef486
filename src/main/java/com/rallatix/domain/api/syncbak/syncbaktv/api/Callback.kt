package com.rallatix.domain.api.syncbak.syncbaktv.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

/**
 * Callback handler for responses from Retrofit to consolidate error handling and enable a more
 * friendly syntax
 *
 */
abstract class Callback<T> : retrofit2.Callback<T> {

    abstract fun success(result: Result<T>)
    abstract fun onForbidden(t: Any)

    /**
     * Runs after every response and failure. It is not open, so subclasses cannot hook it.
     */
    fun complete() {}

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            success(Result(response.body(), response.raw()))
        } else {
            var errorMessage: String? = null
            var errorText = ""
            try {
                errorText = response.errorBody()!!.string()
                val jsonObject = gson.fromJson(
                    errorText, JsonObject::class.java
                )
                errorMessage = jsonObject["error"].asString
            } catch (e: Exception) {
                // ok, it wasn't json, just return error code
            }

            // Falls back to the status code plus any message, for example "503 - Service
            // Unavailable", or just "503".
            if (null == errorMessage || errorMessage.isEmpty())
                errorMessage = "" + response.code() +
                        if (response.message()?.isEmpty() != false) "" else " - " + response.message()

            // A 400 is routed to success. Its Result carries a null body because Retrofit sets
            // none for error responses.
            if (response.code() == 400) {
                success(Result(response.body(), response.raw()))
            } else if (response.code() == 401) {
                // A 401 goes to onForbidden with the body text, read once above, as a JSON string
                // element.
                try {
                    val jsonResponse: JsonElement = Gson().toJsonTree(errorText)
                    onForbidden(jsonResponse)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                failure(ApiException(errorMessage))
            }
        }

        complete()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        failure(ApiException(null, t))
        complete()
    }

    /**
     * By default, failures are ignored.
     */
    open fun failure(error: ApiException) {
        // Can be overriden in subclass
    }

    companion object {
        private const val TAG = "Callback"

        protected val gson = Gson()
    }
}
