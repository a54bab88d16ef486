/*
 * Keeps one Boolean in shared preferences under a fixed key, exposed through PreferenceLiveData;
 * when never set it reads as true.
 */
package com.rallatix.utils

import android.content.SharedPreferences
import android.util.Log
import com.rallatix.domain.location.PreferenceLiveData

class AttemptLocationSettingsResolutionPreference(preferences: SharedPreferences) : PreferenceLiveData<Boolean>(
    "com.syncbak.dwidio.shared.preferences.location_settings_resolution",
    preferences
) {
    override fun setPreference(value: Boolean, preferences: SharedPreferences) {
        Log.d("PreferenceLiveData", "setting attempt pref: $value")
        // apply updates the in-memory preferences at once but writes to disk asynchronously.
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getPreference(preferences: SharedPreferences): Boolean {
        return preferences.getBoolean(key, true)
    }
}
