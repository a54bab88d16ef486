/*
 * Turns FusedLocationProviderClient fixes into a LiveData of Result<Location>. DeviceLocation
 * starts when it gains an active observer or when start() is called. It emits Loading, checks
 * location settings against the fast request, then looks up the cached last location. If a cached
 * fix exists, it emits that and subscribes to slow updates; if not, it takes one fast fix first. A
 * failed settings check becomes a LocationError. The outer mediator forwards each DeviceLocation
 * value and records real fixes in lastLocation.
 */
package com.rallatix.domain.location

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.rallatix.domain.location.result.Loading
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.Location
import com.rallatix.domain.model.NoLocation
import com.rallatix.utils.AppLog
import com.rallatix.utils.mediatorOf
import com.rallatix.utils.source

class LocationDataProvider(
    private val googleLocationProviderClient: FusedLocationProviderClient,
    private val settingsClient: SettingsClient
) : LocationProvider {

    /**
     * Inner class, so it can reach the outer client fields directly.
     */
    private inner class DeviceLocation : LiveData<Result<Location>>() {

        /**
         * Intervals of zero ask for a fix as soon as one is available. This request drives both
         * the settings check and the single first fix.
         */
        val fastRequest =
            LocationRequest.create()
                .apply {
                    interval = 0
                    fastestInterval = 0
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                }
        val slowRequest =
            LocationRequest.create()
                .apply {
                    // Intervals are in milliseconds, so 1200000 is one update every 20 minutes.
                    interval = 1200000
                    // Setting the fastest interval equal to the interval stops fixes requested
                    // elsewhere from arriving here more often.
                    fastestInterval = interval
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                }
        private val settingsRequest =
            LocationSettingsRequest.Builder().addLocationRequest(fastRequest).build()

        /**
         * Receives the slow updates, and also every fix the one-shot fast callback forwards.
         */
        val callback = object : LocationCallback() {
            override fun onLocationResult(res: LocationResult) {
                AppLog.DEBUG("onLocationResult: ${res.lastLocation?.latitude} / ${res.lastLocation?.longitude}","LocationLog")
                // The previous coordinates are read only for the debug log and do not affect the
                // new value.
                var currentLat = 0.0
                var currentLong = 0.0
                if (value is Success<*>) {
                    currentLat = (value as Success<Location>).data.latitude
                }
                if (value is Success<*>) {
                    currentLong = (value as Success<Location>).data.longitude
                }
                AppLog.DEBUG("onLocationResult currentLat:${currentLat} currentLong${currentLong} ","LocationLog")
                AppLog.DEBUG("setting location provider success value","LocationLog")
                // Each fix replaces the previous value with a new Success carrying latitude,
                // longitude, accuracy and time.
                value = Success(
                    Location(
                        res.lastLocation!!.latitude,
                        res.lastLocation!!.longitude,
                        res.lastLocation!!.accuracy,
                        res.lastLocation!!.time
                    )
                )
            }

            override fun onLocationAvailability(availabilityResult: LocationAvailability) {
                AppLog.DEBUG("availability: ${availabilityResult.isLocationAvailable}","LocationLog")
            }
        }
        /**
         * Guards start(): calling it while already started is a no-op, so updates are not
         * requested twice.
         */
        private var started = false

        /**
         * The one-shot fast callback, kept so stop() can remove it before its first fix.
         */
        private var immediateCallback: LocationCallback? = null

        /**
         * LiveData calls this when the last active observer leaves, so updates stop while nobody
         * is watching.
         */
        override fun onInactive() {
            AppLog.DEBUG("onInactive()","LocationLog")
            stop()
        }

        override fun onActive() {
            AppLog.DEBUG("onActive()","LocationLog")
            start()
        }

        fun stop() {
            AppLog.DEBUG("stop()","LocationLog")
            // Removes both callbacks, so no fast or slow updates are delivered after stop().
            googleLocationProviderClient.removeLocationUpdates(callback)
            immediateCallback?.let { googleLocationProviderClient.removeLocationUpdates(it) }
            immediateCallback = null
            started = false
        }

        fun start() {
            AppLog.DEBUG("start()","LocationLog")
            if (started) return
            started = true
            // Emits Loading before the asynchronous settings check, so observers see a pending
            // state at once.
            value = Loading
            val task = settingsClient.checkLocationSettings(settingsRequest)
            task.addOnSuccessListener {
                val lastLocation = googleLocationProviderClient.lastLocation
                // The started check inside drops the result if stop() ran while the lookup was
                // still pending.
                lastLocation.addOnSuccessListener { result ->
                    if (!started) return@addOnSuccessListener
                    if (result == null) {
                        // Takes a single fast fix, then switches to slow updates
                        val callbackImmediate = object : LocationCallback() {
                            override fun onLocationResult(res: LocationResult) {
                                callback.onLocationResult(res)
                                // Removes itself after the first fix so it fires only once, then
                                // hands over to slow updates on the shared callback.
                                googleLocationProviderClient.removeLocationUpdates(this)
                                // Updates are delivered on the main looper, so the callback can
                                // set value, which LiveData requires on the main thread.
                                googleLocationProviderClient.requestLocationUpdates(
                                    slowRequest,
                                    callback,
                                    Looper.getMainLooper()
                                )
                                AppLog.DEBUG("requested slow location updates","LocationLog")
                            }

                            override fun onLocationAvailability(availabilityResult: LocationAvailability) {
                                AppLog.DEBUG("availability: ${availabilityResult.isLocationAvailable}","LocationLog")
                            }
                        }
                        immediateCallback = callbackImmediate
                        googleLocationProviderClient.requestLocationUpdates(
                            fastRequest,
                            callbackImmediate,
                            Looper.getMainLooper()
                        )
                        AppLog.DEBUG("Last location null","LocationLog")
                        AppLog.DEBUG("requested immediate location update","LocationLog")
                    } else {
                        // The cached fix is emitted immediately, then slow updates refresh it.
                        value =
                            Success(Location(result.latitude, result.longitude, result.accuracy, result.time))
                        googleLocationProviderClient.requestLocationUpdates(
                            slowRequest,
                            callback,
                            Looper.getMainLooper()
                        )
                        AppLog.DEBUG("requested slow location updates","LocationLog")
                    }
                }
            }
                .addOnFailureListener {
                    // A null exception message becomes "Undefined failure", so the error always
                    // carries some text.
                    value = LocationError(it.message ?: "Undefined failure", it)
                }
                .addOnCompleteListener {
                    AppLog.DEBUG("location settings result success: ${it.isSuccessful}","LocationLog")
                }
        }
    }

    private val deviceLocation = DeviceLocation()

    override var lastLocation: Location = NoLocation
        private set

    /**
     * Loading and LocationError pass through unchanged; only a Success that is not NoLocation
     * updates lastLocation.
     */
    private val location = source(mediatorOf(), deviceLocation) { deviceResult ->
        if (deviceResult is Success<Location> && deviceResult.data !is NoLocation) {
            lastLocation = deviceResult.data
        }
        value = deviceResult
    }

    override fun start() = deviceLocation.start()

    override fun stop() = deviceLocation.stop()

    override fun observe(): LiveData<Result<Location>> = location
}
