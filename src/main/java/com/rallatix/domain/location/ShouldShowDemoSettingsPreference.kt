/*
 * Exposes one boolean shared preference as LiveData, reading false when the key is absent.
 */
package com.rallatix.domain.location

import android.content.SharedPreferences

/**
 * Shared preference indicating that internal tools should be shown.
 */
class ShouldShowDemoSettingsPreference(sharedPreferences: SharedPreferences) :
    PreferenceLiveData<Boolean>("com.syncbak.dwidio.shared.preferences.internal_settings_flag", sharedPreferences) {
    override fun getPreference(preferences: SharedPreferences): Boolean =
        preferences.getBoolean(key, false)

    /**
     * apply() updates the in-memory preferences at once, so the read-back in
     * PreferenceLiveData.setValue sees the new value.
     */
    override fun setPreference(value: Boolean, preferences: SharedPreferences) =
        preferences.edit().putBoolean(key, value).apply()

}
