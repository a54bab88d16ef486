/*
 * Reads and writes per-id notification-shown flags and a 6-hour timestamp in the given
 * SharedPreferences.
 */
package com.rallatix.utils

import android.content.SharedPreferences

/**
 * Shared preference helper
 */
open class PreferenceStorage(
    val preferences: SharedPreferences
) {
    private val notificationShownKeyPrefix
        get() = "${this::class.java.simpleName}:notification_shown"

    private fun getNotificationShownKey(id: String) = "$notificationShownKeyPrefix:${id}"

    fun isNotificationShown(id: String) =
        preferences.getBoolean(getNotificationShownKey(id), false)

    fun setNotificationShown(id: String) =
        preferences.edit().putBoolean(getNotificationShownKey(id), true).commit()

    fun set6HourTimeStamp(timeStamp: Long) {
        preferences.edit().putLong("timeStamp6Hour", timeStamp).apply()
    }
    /**
     * Returns 0 when no timestamp has been stored.
     */
    fun get6HourTimeStamp() = preferences.getLong("timeStamp6Hour", 0L)
}
