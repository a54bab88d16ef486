/*
 * Context extensions that gather device, app, advertising and location details. buildDeviceData
 * combines them into one JSON object and returns it Base64-encoded on a single line.
 */
package com.rallatix.domain.api.syncbak

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.ApiSettings
import com.rallatix.domain.location.LocationProvider
import org.json.JSONObject

// Phones and tablets currently report the same device type
const val DEVICE_TYPE_PHONE = 2
const val DEVICE_TYPE_TABLET = 2

fun Context.getDeviceIdForApi(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

fun Context.getDeviceType(): Int {
    val smallestWidth = resources.configuration.smallestScreenWidthDp
    return if (smallestWidth >= 600) DEVICE_TYPE_TABLET else DEVICE_TYPE_PHONE
}

fun Context.getApplicationName(): String =
    packageManager.getApplicationLabel(applicationInfo).toString()

/**
 * The non-null assertion throws NullPointerException if the package reports no versionName.
 */
fun Context.getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName!!

fun Context.getPackageName(): String = packageName

fun Context.isDevicePrivate() =
    AdvertisingIdClient.getAdvertisingIdInfo(this).isLimitAdTrackingEnabled

/**
 * A null advertising id falls back to a fixed placeholder string.
 */
fun Context.getAdvertisementId() =
    AdvertisingIdClient.getAdvertisingIdInfo(this).id ?: "00000000-0000-0000-0000-000000000000"

/**
 * Calls AdvertisingIdClient up to three times, and that client blocks, so this must run off the
 * main thread.
 */
fun Context.buildDeviceData(
    locationProvider: LocationProvider,
    settings: ApiSettings
): String {
    val context = this
    val jsonData = JSONObject().apply {
        put("deviceId", context.getDeviceIdForApi())
        put("deviceType", context.getDeviceType())
        put("deviceTypeId", context.getDeviceType())
        put("playerDeviceTypeId", context.getDeviceType())
        put("platformOSId", 4)
        put("platformId", 4)
        put("deviceName", Build.MODEL)
        put("osVersion", Build.VERSION.SDK_INT.toString())
        put("appVersion", context.getVersionName())
        put("latitude", locationProvider.lastLocation.latitude)
        put("longitude", locationProvider.lastLocation.longitude)
        put("locationAccuracy", locationProvider.lastLocation.accuracy)
        // The age is in whole seconds by Long division: now 1,000,000 ms and a fix time of 940,000
        // ms give 60.
        put(
            "locationAge",
            (System.currentTimeMillis() - locationProvider.lastLocation.time) / 1000
        )
        put("appName", context.getApplicationName())
        put("bundleId", context.packageName)
        // With limited ad tracking on, the placeholder is sent and no advertising id is read.
        // Otherwise getAdvertisementId does a separate lookup.
        put(
            "advertiserId", when (context.isDevicePrivate()) {
                true -> "00000000-0000-0000-0000-000000000000"
                false -> context.getAdvertisementId()
            }
        )
        put("usPrivacy", "1YYY")
        put("isDevicePrivate", context.isDevicePrivate())
        put("appStoreUrl", "https://play.google.com/store/apps/details?id=com.syncbak.zeam")
        put("appId", "com.syncbak.zeam")
        put("platform", "Android")
    }

    Log.e("DwidioPlaybackContro", "encodeDeviceDataToString: ${jsonData.length()} fields")
    // Kotlin's toByteArray uses UTF-8, and NO_WRAP keeps the encoded string free of line breaks.
    return Base64.encodeToString(jsonData.toString().toByteArray(), Base64.NO_WRAP)
}
