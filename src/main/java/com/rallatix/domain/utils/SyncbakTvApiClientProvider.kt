/*
 * Builds SyncbakTvApiClient instances and keeps the latest one in a singleton field. The
 * context-only getter reads a stored auth model through MyPreferenceManager, parses it with Gson
 * to get a token, writes that token under "token" in the ENVIRONMENT_PREFERENCES_KEY shared
 * preferences, and then builds a client with it. Both getters disconnect any previous client and
 * build a new one on every call, so nothing is reused between calls. Building a client sets
 * Shared's environment host first and enables debug mode outside Prod.
 */
package com.rallatix.domain.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import com.google.gson.Gson
import com.rallatix.R
import com.rallatix.domain.api.syncbak.auth0.api.models.AuthSuccessModel
import com.rallatix.domain.api.syncbak.syncbaktv.api.Environment
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.Shared
import com.rallatix.domain.location.DemoApiEnvironmentPreference
import com.rallatix.utils.Env
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager

object SyncbakTvApiClientProvider {

    private val STRING_RES_API_KEY = R.string.api_key
    private val STRING_RES_API_SECRET = R.string.api_secret
    private var token=""
    private var authSuccessModels:AuthSuccessModel?=null
    private lateinit var myPreferenceManager: MyPreferenceManager
    private var preferences: SharedPreferences? = null
    /**
     * Created through InjectorUtils on first access and reused afterwards; selectEnvironment reads
     * the chosen environment from it.
     */
    val demoApiEnvironmentPreference: DemoApiEnvironmentPreference by lazy {
         InjectorUtils.provideDemoApiEnvironmentPreference()
    }
    private var clientInstance: SyncbakTvApiClient? = null
    fun getClientInstance(ctx: Context): SyncbakTvApiClient {
        myPreferenceManager = MyPreferenceManager(ctx)

        // Falls back to an empty token when no stored auth model can be parsed
        myPreferenceManager.getAuthSuccessModel()?.let {
            authSuccessModels = Gson().fromJson(it, AuthSuccessModel::class.java)
            // If accessToken is null, an empty token is used.
            authSuccessModels?.let { model ->
                token = model.accessToken ?: ""
            }
        } ?: run {
            token = ""
        }

        preferences = ctx.getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", Context.MODE_PRIVATE)
        preferences?.edit {
            putString("token", token)
        }

            // The previous client, if any, is disconnected before being replaced, so each call
            // ends with exactly one referenced client.
            clientInstance?.disconnect()
            clientInstance = createClient(ctx,token)

        return clientInstance as SyncbakTvApiClient
    }

    fun getClientInstance(ctx: Context, apiKey: String, apiSecret: String, token: String): SyncbakTvApiClient {
        clientInstance?.disconnect()
        clientInstance = createClient(ctx, apiKey, apiSecret, token)
        return clientInstance as SyncbakTvApiClient
    }

    private fun createClient(ctx: Context, token: String?): SyncbakTvApiClient {

        // Key and secret come from string resources, so this path always uses the credentials
        // bundled with the app.
        val apiKey = ctx.getString(STRING_RES_API_KEY)
        val apiSecret = ctx.getString(STRING_RES_API_SECRET)
        return createClient(ctx, apiKey, apiSecret, token)
    }

    private fun createClient(ctx: Context, apiKey: String, apiSecret: String, token: String?): SyncbakTvApiClient {

        val environment = selectEnvironment(ctx)

        // Shared's environment is set from the selected environment and the service host before
        // the client is constructed.
        Shared.setEnvironment(environment.onHost(Env.serviceHost(ctx)))

        val instance = SyncbakTvApiClient(apiKey, apiSecret, token,ctx)

        // Debug mode is turned on for Dev, Demo, Qa or any other non-Prod environment.
        if (environment != Environment.Prod) {
            instance.settings.enableDebugMode()
        }

        return instance
    }

    /**
     * Drops the reference without disconnecting it, so the next getter call has no previous client
     * to disconnect.
     */
    fun resetClient() {
        clientInstance = null
    }

    fun selectEnvironment(ctx: Context): Environment {
        return demoApiEnvironmentPreference.getPreference()
    }

}
