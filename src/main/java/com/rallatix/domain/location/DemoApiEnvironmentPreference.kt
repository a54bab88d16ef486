/*
 * Saves the chosen API Environment in SharedPreferences by its enum name under the DEMO_ENV key,
 * and reads it back by matching that stored name to an Environment value.
 */
package com.rallatix.domain.location

import android.content.SharedPreferences
import com.rallatix.domain.api.syncbak.syncbaktv.api.Environment

class DemoApiEnvironmentPreference(sharedPreferences: SharedPreferences) :
    PreferenceLiveData<Environment>(DEMO_ENV, sharedPreferences) {
    companion object {
        const val DEMO_ENV = "com.syncbak.dwidio.shared.preferences.demo_env"
    }

    override fun getPreference(preferences: SharedPreferences): Environment {
        // With nothing stored under the key, the default is Prod's name, so a fresh install reads
        // as Prod.
        val envName = preferences.getString(key, Environment.Prod.name)
        return when (envName) {
            Environment.Demo.name -> Environment.Demo
            Environment.Dev.name -> Environment.Dev
            Environment.Prod.name -> Environment.Prod
            else -> Environment.Qa
        }
    }

    override fun setPreference(value: Environment, preferences: SharedPreferences) {
        // commit() writes synchronously, so the new name is on disk before this returns.
        preferences.edit().putString(key, value.name).commit()
    }
}
