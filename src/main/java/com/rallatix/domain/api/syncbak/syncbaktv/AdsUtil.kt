/*
 * Reads the advertising identifier and limit-ad-tracking flag from secure system settings, and
 * detects Fire TV hardware. Each getter rereads its setting and overwrites a singleton field, so
 * those fields hold the last value read.
 */
package com.rallatix.domain.api.syncbak.syncbaktv

import android.content.Context
import android.provider.Settings
import android.util.Log

object AdsUtil {

    var advertisingId: String = ""
    var limitAdTracking: Boolean = false

    fun getAdvertisingId(ctx: Context): String {
        try {
            // A null setting fails Kotlin's non-null check on assignment and lands in the catch,
            // which stores the fixed fallback.
            advertisingId = Settings.Secure.getString(ctx.contentResolver, "advertising_id")
        } catch (e: java.lang.Exception) {
            e.message?.let {
                Log.d("@@@@", it)
            }
            advertisingId = "00000000-0000-0000-0000-000000000000"
        }
        return advertisingId
    }

    fun getLimitAdTracking(ctx: Context): Boolean {
        try {
            // Any nonzero stored value means tracking is limited; only a missing setting is
            // caught, and it yields false.
            limitAdTracking = Settings.Secure.getInt(ctx.contentResolver, "limit_ad_tracking") != 0
        } catch (e: Settings.SettingNotFoundException) {
            limitAdTracking = false
            e.message?.let {
                Log.d("@@@@", it)
            }
        }
        return limitAdTracking
    }

    fun getPlatform(ctx: Context): String {
        return if (ctx.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
            "FireTV"
        } else {
            "android"
        }
    }
}
