package com.rallatix.utils

import android.content.SharedPreferences
import com.rallatix.domain.location.PreferenceLiveData

/**
 * Live boolean for the closed-captions setting under a fixed preference key, false until set.
 */
class ClosedCaptionPreference(private val preferences: SharedPreferences) :
    PreferenceLiveData<Boolean>("com.syncbak.dwidio.shared.preferences.closed_captions", preferences) {

    override fun getPreference(preferences: SharedPreferences): Boolean = preferences.getBoolean(key, false)
    override fun setPreference(value: Boolean, preferences: SharedPreferences) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply()
    }
}
