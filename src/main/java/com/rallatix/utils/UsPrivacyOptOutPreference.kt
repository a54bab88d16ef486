package com.rallatix.utils

import android.content.SharedPreferences

import com.rallatix.domain.location.PreferenceLiveData

/**
 * Exposes a Boolean US-privacy opt-out flag through PreferenceLiveData, using the fixed key passed
 * to the superclass.
 */
class UsPrivacyOptOutPreference(private val preferences: SharedPreferences) : PreferenceLiveData<Boolean>("com.syncbak.dwidio.shared.preferences.us_privacy", preferences) {
    override fun getPreference(preferences: SharedPreferences): Boolean {
        // Defaults to false, meaning not opted out, until a value is written.
        return preferences.getBoolean(key, false)
    }

    override fun setPreference(value: Boolean, preferences: SharedPreferences) {
        // apply writes asynchronously.
        preferences.edit().putBoolean(key, value).apply()
    }
}
