/*
 * Signs every outgoing OkHttp request for the API before it is sent. For each request it takes an
 * expiry time and a device-data string from the shared ApiSettings, computes an HMAC-SHA1 over the
 * expiry, the device data and the URL path with its query, and rereads the bearer token from
 * shared preferences. It adds all of these as headers and passes the request down the chain.
 * Failures while building the signature surface as an IOException, which OkHttp reports as a
 * failed call.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api

import android.content.Context
import com.rallatix.domain.api.syncbak.buildDeviceData
import com.rallatix.domain.api.syncbak.getApplicationName
import com.rallatix.domain.api.syncbak.getVersionName
import com.rallatix.domain.location.LocationProvider
import java.io.IOException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class ApiRequestSignerInterceptor(
    private val context: Context?,
    api: SyncbakTvApiClient,
    private var token: String?,
    val locationProvider: LocationProvider
) : Interceptor {

    companion object {
        private const val TAG = "ApiRequestSignerIn"
        /**
         * Each request is stamped to expire this many seconds after the settings' offset time.
         */
        private const val REQUEST_EXPIRY_SECONDS = 300L

        private const val HEADER_EXPIRATION = "req-expires"
        private const val HEADER_API_KEY = "api-key"
        private const val HEADER_DEVICE_DATA = "device-data"
        private const val HEADER_SIGNATURE = "signature"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_ACCEPT = "Accept"

        /**
         * Builds the path and query for the specified url.
         *
         * @param req
         * @return String: /path?query
         */
        private fun buildPath(req: Request): String {
            val sb = StringBuilder()
            sb.append(req.url.encodedPath)

            // Appends the decoded query. For /v1/events?page=2 the result is /v1/events?page=2,
            // and no ? is added when the URL has no query.
            if (null != req.url.query) sb.append("?").append(req.url.query)

            return sb.toString()
        }

        /**
         * Creates an HmacSHA1 hex encoded signature of the expiry, device data and request path
         *
         * @param req
         * @param expiry
         * @param deviceData
         * @param secret
         * @return the hex encoded signature
         */

        private fun buildSignature(
            req: Request,
            expiry: Long,
            deviceData: String,
            secret: String
        ): String {
            // build sign string
            val path = buildPath(req)

            val key = SecretKeySpec(secret.toByteArray(), "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(key)
            // The signed bytes are the expiry digits, the device data and the path joined without
            // separators, for example 1300 + deviceData + /v1/events?page=2.
            val byteHMAC = mac.doFinal((expiry.toString() + deviceData + path).toByteArray())

            return util.toHexString(byteHMAC)

        }

        private fun requestBodyToString(request: Request): String {
            val buffer = Buffer()
            try {
                request.body!!.writeTo(buffer)
                return buffer.readUtf8()
            } catch (e: IOException) {
                return ""
            } finally {
                buffer.close()
            }

        }
    }

    private val apiSettings: ApiSettings = api.settings

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val expiry: Long
        val deviceData: String
        val signature: String

        try {
            // With an offset time of 1000, expiry is 1300. The same value is signed and sent in
            // req-expires, so the two must stay identical.
            expiry = apiSettings.offsetTimeInSeconds + REQUEST_EXPIRY_SECONDS

            deviceData = context!!.buildDeviceData(locationProvider, apiSettings)
            signature = buildSignature(
                request,
                expiry,
                deviceData,
                apiSettings.apiSecret!!
            )
        } catch (e: Exception) {
            // Any failure above, including a null context or secret, is rethrown as an
            // IOException whose cause is an ApiException.
            throw IOException(ApiException(null, e))
        }

        if (null != context) {
            // The token is reread from preferences on every request, so a newly stored token takes
            // effect on the next call. A missing key falls back to the default given here.
            token =
                context.getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", Context.MODE_PRIVATE)
                    .getString("token", "")
        }

        // addHeader appends rather than replaces, so a header that the caller already set under
        // the same name is sent twice.
        request = request.newBuilder()
            /* user agent header: appName/appVersion (Android) */
            .addHeader(
                "user-agent",
                context!!.getApplicationName() + "/" + context.getVersionName() + " (Android)"
            )
            .addHeader(HEADER_ACCEPT, "application/json")
            .addHeader(HEADER_DEVICE_DATA, deviceData)
            .addHeader(HEADER_API_KEY, apiSettings.apiKey!!)
            .addHeader(HEADER_SIGNATURE, signature)
            .addHeader(HEADER_EXPIRATION, "" + expiry)
            .addHeader(HEADER_AUTHORIZATION, "Bearer $token")
            .build()

        return chain.proceed(request)
    }
}
