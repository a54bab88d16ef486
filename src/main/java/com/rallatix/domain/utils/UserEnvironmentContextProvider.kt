/*
 * Declares a source of user environment details: an observable LiveData of UserEnvironmentContext
 * values, plus advertiser id and ad-tracking queries. Both queries may throw Google Play services
 * or IO exceptions. The companion object holds shared integer constants for device types, the app
 * id and platforms.
 */
package com.rallatix.domain.utils

import androidx.lifecycle.LiveData

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.rallatix.domain.api.syncbak.syncbaktv.api.Environment
import java.io.IOException

interface UserEnvironmentContextProvider {

    companion object {
        const val DEVICE_TYPE_PHONE = 2
        const val DEVICE_TYPE_TABLET = 4
        const val APP_ID = 8
        const val PLATFORM_ANDROID_PHONE = 2
        const val PLATFORM_ANDROID_TABLET = 3
    }
    fun observe(): LiveData<UserEnvironmentContext>

    /**
     * Implementations may throw when Play services are unavailable or repairable, or when I/O
     * fails, so callers must handle these.
     */
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    fun getAdvertiserId(): String

    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    fun getAdTrackingIsLimited(): Boolean

    /**
     * Immutable snapshot of the API environment, platform, device id and type, and app name,
     * version and package.
     */
    data class UserEnvironmentContext(
        val environment: Environment,
        val platformName: String,
        val deviceId: String,
        val deviceType: Int,
        val applicationName: String,
        val versionName: String,
        val packageName: String
    )
}
