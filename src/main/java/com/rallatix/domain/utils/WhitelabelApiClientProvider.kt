/*
 * Creates and caches a single WhitelabelApiClient. The default getter builds the client on its
 * first call; later calls only update its US privacy string, advertising id and limit-ad-tracking
 * flag. The credentials getter always replaces the cached client. Creating a client first sets
 * Shared's environment, chosen from the "Environment:variant" preference with a string resource as
 * fallback. The preferences field is assigned only by the default getter, so client creation
 * before any such call resolves to Dev.
 */
package com.rallatix.domain.utils

import android.content.Context
import android.content.SharedPreferences

import com.rallatix.R
import com.rallatix.domain.api.syncbak.whitelabel.api.Environment
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient
import com.rallatix.domain.api.syncbak.whitelabel.api.services.Shared
import com.rallatix.utils.Env

object WhitelabelApiClientProvider {

    private val STRING_RES_API_KEY = R.string.api_key
    private val STRING_RES_API_SECRET = R.string.api_secret
    var preferences: SharedPreferences? = null

    private var clientInstance: WhitelabelApiClient? = null

    fun getClientInstance(ctx: Context, usPrivacyString: String? = null, advertisingId: String? = null, limitAdTracking: Boolean? = null): WhitelabelApiClient {
        preferences = ctx.getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", Context.MODE_PRIVATE)
        // The context is used to build the client only on the first call; later calls only reload
        // preferences from it.
        if (clientInstance == null) {
            clientInstance = createClient(ctx, usPrivacyString, advertisingId, limitAdTracking)
        }
        else {
            // Null arguments overwrite the existing settings, so leaving out a parameter clears
            // that value on the cached client.
            updateClient(usPrivacyString, advertisingId, limitAdTracking)
        }
        return clientInstance as WhitelabelApiClient
    }


    fun getClientInstance(ctx: Context, apiKey: String, apiSecret: String, usPrivacy: String?, advertisingId: String?, limitAdTracking: Boolean?): WhitelabelApiClient {
        // The cached client is replaced without resetService, unlike resetClient.
        clientInstance = createClient(ctx, apiKey, apiSecret, usPrivacy, advertisingId, limitAdTracking)
        return clientInstance as WhitelabelApiClient
    }

    private fun createClient(ctx: Context, usPrivacy: String?, advertisingId: String?, limitAdTracking: Boolean?): WhitelabelApiClient {

        val apiKey = ctx.getString(STRING_RES_API_KEY)
        val apiSecret = ctx.getString(STRING_RES_API_SECRET)
        return createClient(ctx, apiKey, apiSecret, usPrivacy, advertisingId, limitAdTracking)
    }

    private fun updateClient(usPrivacy: String?, advertisingId: String?, limitAdTracking: Boolean?) {
        // The !! assertions hold because updateClient is reached only when clientInstance is
        // non-null.
        clientInstance!!.settings.usPrivacy = usPrivacy
        clientInstance!!.settings.advertisingId = advertisingId
        clientInstance!!.settings.limitAdTracking = limitAdTracking
    }

    private fun createClient(ctx: Context, apiKey: String, apiSecret: String, usPrivacy: String?, advertisingId: String?, limitAdTracking: Boolean?): WhitelabelApiClient {

        Shared.setEnvironment(selectEnvironment(ctx).onHost(Env.serviceHost(ctx)))

        return WhitelabelApiClient(apiKey, apiSecret, ctx, usPrivacy, advertisingId, limitAdTracking)
    }


    fun resetClient() {
        // Resets the cached client's services before the client is dropped.
        clientInstance?.resetService()
        clientInstance = null
    }

    fun selectEnvironment(ctx: Context): Environment {
        // A stored "qa" gives Qa; with no stored value, the environment string resource decides;
        // null preferences or an unmatched value fall through to Dev.
        val envValue = preferences?.getString("Environment:variant", ctx.getString(R.string.environment))

        return when (envValue) {
            "dev" -> {
                Environment.Dev
            }
            "demo" -> {
                Environment.Demo
            }
            "qa" -> {
                Environment.Qa
            }
            "prod" -> {
                Environment.Prod
            }
            else -> {
                Environment.Dev
            }
        }
    }
}
