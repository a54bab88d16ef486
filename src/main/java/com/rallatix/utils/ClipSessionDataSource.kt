/*
 * Keeps one integer per channel media id in SharedPreferences, read and written directly or
 * through a live wrapper bound to the same key.
 */
package com.rallatix.utils

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.rallatix.domain.location.PreferenceLiveData

class ClipSessionDataSource(private val preferences: SharedPreferences) {

    /**
     * For id 42 the key is "clipDuration:42".
     */
    private fun getClipViewDurationKey(channelMediaId: Int) =
        "clipDuration:$channelMediaId"


    fun getValue(channelMediaId: Int): Int {
        // Returns 0 when nothing is stored for that id.
        return preferences.getInt(getClipViewDurationKey(channelMediaId), 0)
    }

    fun setValue(channelMediaId: Int, value: Int) {
        preferences.edit().putInt(getClipViewDurationKey(channelMediaId), value).apply()
    }

    fun getSession(channelMediaId: Int): MutableLiveData<Int> {
        // Each call creates a new live object; its reads and writes hit the key that getValue and
        // setValue use, so the two paths see each other's values.
        return object : PreferenceLiveData<Int>(getClipViewDurationKey(channelMediaId),preferences) {
            override fun getPreference(preferences: SharedPreferences): Int =
                preferences.getInt(getClipViewDurationKey(channelMediaId), 0)

            override fun setPreference(value: Int, preferences: SharedPreferences) {
                preferences.edit().putInt(key, value).apply()
            }
        }
    }
}
