/*
 * Wraps a device LocationProvider so that a location saved in DemoLocationPreference overrides the
 * device's results. The observed value is built from the latest device result combined with the
 * stored preference. setLocation writes that preference. start and stop pass straight through to
 * the device provider. A single shared instance comes from getInstance.
 */
package com.rallatix.domain.location

import androidx.lifecycle.LiveData
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.Location
import com.rallatix.domain.model.NoLocation
import com.rallatix.utils.mediatorOf
import com.rallatix.utils.source

class DemoLocationProvider private constructor(
    private val locationPreference: DemoLocationPreference,
    private val deviceLocationProvider: LocationProvider
) : LocationProvider {
    override var lastLocation: Location = NoLocation
        private set

    private val location = source(mediatorOf(), deviceLocationProvider.observe()) { deviceResult ->
        source(this, locationPreference) { prefLocation ->
            // A stored demo location takes precedence over the device location
            val demoResult = if (prefLocation !is NoLocation) Success(prefLocation) else deviceResult
            // Only a real Success updates lastLocation, so Loading, errors and NoLocation keep the
            // previous fix.
            if (demoResult is Success && demoResult.data !is NoLocation) {
                lastLocation = demoResult.data
            }
            value = demoResult
        }
    }

    override fun start() = deviceLocationProvider.start()

    override fun stop() = deviceLocationProvider.stop()

    override fun observe(): LiveData<Result<Location>> = location

    fun setLocation(location: Location) {
        // Storing NoLocation clears the override, and the device result is then passed through
        // again.
        locationPreference.value = location
    }

    companion object {
        @Volatile
        private var instance: DemoLocationProvider? = null

        fun getInstance(
            locationPreference: DemoLocationPreference,
            deviceLocationProvider: LocationProvider
        ): DemoLocationProvider {
            // Double-checked locking: once an instance exists, later calls return it and ignore
            // their arguments.
            return instance ?: synchronized(this) {
                instance ?: DemoLocationProvider(
                    locationPreference,
                    deviceLocationProvider
                )
                    .also { instance = it }
            }
        }
    }
}
