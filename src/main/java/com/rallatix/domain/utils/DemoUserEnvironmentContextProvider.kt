/*
 * Publishes a user environment context as LiveData, pairing the environment from
 * DemoApiEnvironmentPreference with platform, device and app fields fixed at construction. observe
 * returns the same LiveData instance on every call, so all observers share one stream.
 */
package com.rallatix.domain.utils

import androidx.lifecycle.LiveData
import com.rallatix.domain.location.DemoApiEnvironmentPreference
import com.rallatix.domain.utils.UserEnvironmentContextProvider.UserEnvironmentContext
import com.rallatix.utils.mediatorOf
import com.rallatix.utils.source

abstract class DemoUserEnvironmentContextProvider(
    private val platformName: String,
    private val deviceId: String,
    private val deviceType: Int,
    private val applicationName: String,
    private val versionName: String,
    private val packageName: String,
    private val apiEnvironmentPreference: DemoApiEnvironmentPreference
) : UserEnvironmentContextProvider {
    /**
     * The environment is asserted non-null, so a null value from the preference throws instead of
     * producing a context.
     */
    private val session =
        source(mediatorOf<UserEnvironmentContext>(), apiEnvironmentPreference) { environment ->
            value = UserEnvironmentContext(
                environment!!,
                platformName,
                deviceId,
                deviceType,
                applicationName,
                versionName,
                packageName
            )
        }

    override fun observe(): LiveData<UserEnvironmentContext> {
        return session
    }


}
