package com.rallatix.utils

import android.content.Context

/**
 * The base URLs of one tier of the services: content (syncbakTv), whitelabel, live logging and
 * Auth0.
 */
class Env(val syncbakTvUrl: String, val whiteLabelUrl: String, val newLoggingBaseURL: String, val authEndPoint: String) {

    companion object {
        /**
         * The "service_host" setting, e.g. "http://localhost:8080/". When it is non-empty the
         * client providers point the content, logging and whitelabel endpoints at that host (the
         * Environment enums' onHost); empty, the default, keeps the tiers' own hosts.
         */
        @JvmStatic
        fun serviceHost(context: Context): String =
            InjectorUtils.provideSharedPreferences(context).getString("service_host", "") ?: ""
    }
}
