/*
 * Signs outgoing HTTP requests. toSignedRequest packs device, location and privacy data into
 * Base64 JSON. It then builds an HMAC-SHA1 signature over the expiry, that device data, the path
 * and query, and, for POSTs to /v3/adctx, the body. It returns a request carrying these values and
 * the stored bearer token as headers. The hex encoder and body reader feed that signature, and the
 * Env helpers append API version segments to base URLs.
 */
package com.rallatix.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import com.rallatix.domain.api.syncbak.getAdvertisementId
import com.rallatix.domain.api.syncbak.getApplicationName
import com.rallatix.domain.api.syncbak.getDeviceIdForApi
import com.rallatix.domain.api.syncbak.getDeviceType
import com.rallatix.domain.api.syncbak.getVersionName
import com.rallatix.domain.api.syncbak.isDevicePrivate
import com.rallatix.domain.location.LocationProvider
import java.io.IOException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject

/**
 * Writes the body into an in-memory buffer and reads it back as UTF-8. An IOException yields an
 * empty string, which getSignature then leaves out of the signed text, and the buffer is closed
 * either way.
 */
fun okhttp3.RequestBody.asString(): String {
    val buffer = Buffer()
    return try {
        writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        ""
    } finally {
        buffer.close()
    }
}

/**
 * Gives the path plus query still percent-encoded, with no scheme or host, e.g. /v3/adctx?x=1, or
 * just the path when there is no query. The signature covers exactly this string.
 */
fun Request.buildUrl() = buildString {
    append(url.encodedPath)
    url.encodedQuery?.let {
        append("?")
        append(it)
    }
}

/**
 * Builds the device-data header value; because it is signed byte for byte, the header and the
 * signature must both come from this one call.
 */
private fun Context.encodeDeviceDataToString(locationProvider: LocationProvider, usPrivacyOptOutPreference: UsPrivacyOptOutPreference): String {
    val jsonDeviceData = JSONObject()
    jsonDeviceData.put("deviceId", getDeviceIdForApi())
    jsonDeviceData.put("deviceType", getDeviceType())
    jsonDeviceData.put("deviceTypeId", getDeviceType())
    jsonDeviceData.put("playerDeviceTypeId", getDeviceType())
    jsonDeviceData.put("platformOSId", 4)
    jsonDeviceData.put("platformId", 4)
    jsonDeviceData.put("deviceName", Build.MODEL)
    jsonDeviceData.put("osVersion", Build.VERSION.SDK_INT.toString())
    jsonDeviceData.put("appVersion", getVersionName())
    jsonDeviceData.put("latitude", locationProvider.lastLocation.latitude)
    jsonDeviceData.put("longitude", locationProvider.lastLocation.longitude)
    jsonDeviceData.put("locationAccuracy", locationProvider.lastLocation.accuracy)
    // Age of the last fix in whole seconds, e.g. a fix taken 90500 ms ago gives 90.
    jsonDeviceData.put("locationAge", (System.currentTimeMillis() - locationProvider.lastLocation.time) / 1000)
    jsonDeviceData.put("appName", getApplicationName())
    jsonDeviceData.put("bundleId", packageName)
    // On a private device a fixed all-zero id is sent in place of the advertising id.
    jsonDeviceData.put("advertiserId", if (isDevicePrivate()) "00000000-0000-0000-0000-000000000000" else getAdvertisementId())
    jsonDeviceData.put("usPrivacy", if (usPrivacyOptOutPreference.getPreference()) "1YYY" else "1YNY")
    jsonDeviceData.put("isDevicePrivate", isDevicePrivate())
    jsonDeviceData.put("appStoreUrl", "https://play.google.com/store/apps/details?id=com.syncbak.vuit")
    jsonDeviceData.put("appId", "com.syncbak.vuit")
    jsonDeviceData.put("platform", "Android")
    // NO_WRAP keeps the Base64 on one line so it can be sent as a header value.
    return Base64.encodeToString(jsonDeviceData.toString().toByteArray(), Base64.NO_WRAP)
}

fun Request.toSignedRequest(
    context: Context,
    locationProvider: LocationProvider,
    apiKey: String,
    apiSecret: String,
    usPrivacyOptOutPreference: UsPrivacyOptOutPreference
): Request {
    val deviceData = context.encodeDeviceDataToString(locationProvider, usPrivacyOptOutPreference)

    // The expiry is in epoch seconds: now plus 300, e.g. 1000 becomes 1300. The same value is
    // signed and sent as req-expires.
    val expiryMillis = System.currentTimeMillis() / 1000L + 300L
    val url = this.buildUrl()
    var encodedBody: String? = null
    // Only a POST to exactly /v3/adctx has its body signed; every other request is signed without
    // a body.
    if (this.method == "POST") {
        if (this.url.encodedPath == "/v3/adctx") {
            encodedBody = this.body?.asString()
        }
    }
    val signature = getSignature(url, expiryMillis, apiSecret, deviceData, encodedBody)

    // addHeader appends, so any header of the same name already on the request stays alongside the
    // new one.
    return this.newBuilder()
        .addHeader("user-agent", "${context.getApplicationName()}/${context.getVersionName()} (Android)")
        .addHeader("Accept", "application/json")
        .addHeader("device-data", deviceData)
        .addHeader("api-key", apiKey)
        .addHeader("signature", signature)
        .addHeader("req-expires", expiryMillis.toString())
        .addHeader("Authorization", "Bearer ${getToken(context)}")
        .build()
}

/**
 * Reads the bearer token from private shared preferences. A missing or null value gives an empty
 * string, so the Authorization header is then just "Bearer " with nothing after it.
 */
fun getToken(context: Context): String {
    val sharedPref: SharedPreferences
            = context.getSharedPreferences(
        "ENVIRONMENT_PREFERENCES_KEY", Context.MODE_PRIVATE)

    return sharedPref.getString("token", "") ?: ""
}


/**
 * Concatenates expiry, device data, url and optional body in that order with no separators. It
 * signs them with HMAC-SHA1 keyed by the UTF-8 secret and returns lowercase hex, 40 characters for
 * the 20-byte MAC.
 */
private fun getSignature(
    url: String,
    expiry: Long,
    apiSecret: String,
    deviceInfo: String,
    requestBodyString: String?
): String {
    val sbSig = StringBuilder()
    sbSig.append(expiry)
    sbSig.append(deviceInfo)

    sbSig.append(url)

    // A null, empty or whitespace-only body adds nothing, so it signs the same as a request with
    // no body.
    if (requestBodyString != null && requestBodyString.isNotBlank()) {
        sbSig.append(requestBodyString)
    }

    val signingKey = SecretKeySpec(apiSecret.toByteArray(Charsets.UTF_8), "HmacSHA1")
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(signingKey)

    val rawHmac = mac.doFinal(sbSig.toString().toByteArray(Charsets.UTF_8))
    return rawHmac.toHexString()
}

/**
 * Turns each byte into two lowercase hex digits, high nibble first; e.g. byte -1 gives "ff" and
 * 0x0A gives "0a".
 */
fun ByteArray.toHexString() : String {
    val hexChars = "0123456789abcdef".toCharArray()
    val result = CharArray(size * 2)
    for (j in this.indices) {
        // Masking with 0xFF undoes sign extension, so negative bytes map to 128..255 instead of
        // indexing with a negative value.
        val v = this[j].toInt() and 0xFF
        result[j * 2] = hexChars[v.ushr(4)]
        result[j * 2 + 1] = hexChars[v and 0x0F]
    }
    return String(result)
}


/**
 * The version segment is appended directly, so the base URL must already end with a slash.
 */
fun Env.getWhiteLabelEndpoint() = whiteLabelUrl + "v3/"

fun Env.getSyncbakTvEndpoint() = syncbakTvUrl + "2.0/"

fun Env.getLoggingLiveTvEndpoint() = newLoggingBaseURL + "2.0/"

fun Env.getAuth0Endpoint() = authEndPoint
