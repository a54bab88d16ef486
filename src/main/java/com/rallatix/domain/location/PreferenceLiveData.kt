package com.rallatix.domain.location

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData

/**
 * Internal helper class for turning a shared preference into an observable LiveData.
 *
 * Note: When reading a value, take care when the value may be null (missing from shared preferences)
 *   vs. containing a default value.
 */
abstract class PreferenceLiveData<T>(protected val key: String, private val sharedPreferences: SharedPreferences) : MutableLiveData<T>() {
    /**
     * Internal listener instance, created on-demand.
     */
    private val listener by lazy {
        // Held in a property because SharedPreferences keeps change listeners only weakly. The
        // lazy instance is also the same one passed to register and unregister.
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                // postValue works from any thread. The value sent is re-read from preferences
                // rather than taken from the change event.
                postValue(getPreference(sharedPreferences))
            }
        }
    }

    /**
     * Must return the stored value or a default. Only a null from here leaves the held value null.
     */
    abstract fun getPreference(preferences: SharedPreferences): T
    abstract fun setPreference(value: T, preferences: SharedPreferences)

    /**
     * Get the current value of the shared preference.
     */
    fun getPreference(): T = getPreference(sharedPreferences)

    /**
     * Set the current value of this shared preference
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(value: T?) {
        // Note: This isn't entirely a safe concurrency operation but good enough for our purposes.
        setPreference(value as T, sharedPreferences)
        // Grab it back out - what was actually stored, since it's a shared resource and could have changed.
        val storedValue = getPreference(sharedPreferences)
        Log.d("PreferenceLiveData", "getPreference() = $storedValue")
        if (storedValue != getValue()) {
            // Only update the value if it differs from the current one.
            super.setValue(storedValue)
        }
    }

    /**
     * Overridden to handle explicitly null cases. Because null-ness has an important semantic value
     *  with shared preferences, we explicitly propagate nulls in this case.
     */
    override fun getValue(): T? {
        // Loads lazily on first read, so a value is available before any observer is active.
        if (super.getValue() == null) {
            super.setValue(getPreference(sharedPreferences))
        }
        return super.getValue()
    }

    /**
     * Call when the live data should start listening for changes.
     */
    override fun onActive() {
        // Make sure we've at least read the current value.
        if (value == null) {
            // Calls super.setValue so the value read from preferences is not written straight back
            // by the override.
            super.setValue(getPreference(sharedPreferences))
        }
        // Registered after the initial read, so later changes arrive on top of a loaded value.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Call when the live data can stop listening for changes.
     */
    override fun onInactive() {
        // Stops posting while no observer is active. onActive re-reads before registering again.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
