/*
 * Persists a demo Location as Gson JSON in SharedPreferences under DEMO_LOCATION. NoLocation is
 * stored as its label rather than as JSON. Reading reverses this: the label gives back NoLocation,
 * and any other string is parsed and rebuilt as a DemoLocation.
 */
package com.rallatix.domain.location

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallatix.domain.model.DemoLocation
import com.rallatix.domain.model.Location
import com.rallatix.domain.model.NoLocation

class DemoLocationPreference(
    preferences: SharedPreferences,
    private val gson: Gson
) :
    PreferenceLiveData<Location>(DEMO_LOCATION, preferences) {
    companion object {
        const val DEMO_LOCATION = "com.syncbak.dwidio.shared.preferences.demo_location"
    }

    override fun getPreference(preferences: SharedPreferences): Location {
        // A missing key and a null result both become NoLocation.label, so the comparison below
        // works on a non-null string.
        val locJson = preferences.getString(key, NoLocation.label) ?: NoLocation.label
        return if (locJson == NoLocation.label) NoLocation
        else {
            // Parses into the Location type, then copies every field into a DemoLocation so
            // readers can tell a stored demo location from a device one.
            val location = gson.fromJson<Location>(locJson, object : TypeToken<Location>() {}.type)
            DemoLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = location.accuracy,
                time = location.time,
                label = location.label
            )
        }
    }

    override fun setPreference(value: Location, preferences: SharedPreferences) {
        // NoLocation is written as its label, not as JSON, so that getPreference's label
        // comparison recognises it when reading.
        val jLoc = if (value is NoLocation) NoLocation.label else gson.toJson(value)
        preferences.edit().putString(key, jLoc).commit()
    }
}
