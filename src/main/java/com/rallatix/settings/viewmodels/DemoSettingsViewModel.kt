/*
 * Backs a hidden demo-settings screen by exposing the current location, the API environment
 * preference and the visibility flag, and by turning button clicks into single-use LiveData events
 * that ask the UI to open the location or environment picker. Picks come back through setLocation
 * and setEnvironment, which write straight into the provider and the preference. Loading demo
 * locations and resetting recents run on the IO dispatcher and post their results back with
 * postValue. The screen unlocks through a tap counter in maybeOpenDemoSettings, and
 * closeDemoSettings resets that counter.
 */
package com.rallatix.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallatix.domain.api.syncbak.syncbaktv.api.Environment
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.location.DemoApiEnvironmentPreference
import com.rallatix.domain.location.DemoLocationProvider
import com.rallatix.domain.location.LocationProvider
import com.rallatix.domain.location.ShouldShowDemoSettingsPreference
import com.rallatix.domain.location.result.SingleUseEvent
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.Location
import com.rallatix.domain.repository.SessionRepository
import com.rallatix.utils.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DemoSettingsViewModel constructor(
    private val syncbakTvApiClient: SyncbakTvApiClient,
    private val locationProvider: LocationProvider,
    private val demoApiEnvironmentPreference: DemoApiEnvironmentPreference,
    private val repository: SessionRepository,
    private val shouldShowDemoSettingsPreference: ShouldShowDemoSettingsPreference,
) : ViewModel() {
    val location = locationProvider.observe().success()
    /**
     * The preferences are exposed directly, so the UI observes and writes the same objects this
     * class updates.
     */
    val demoEnvironment = demoApiEnvironmentPreference
    val shouldShowDemoSettings = shouldShowDemoSettingsPreference

    /**
     * Each click wraps a fresh Any in a SingleUseEvent, so the payload carries nothing and the
     * event only signals that the dialog should open.
     */
    private val chooseLocationEvent = MutableLiveData<SingleUseEvent<Any>>()
    val showChooseLocationDialog: LiveData<SingleUseEvent<Any>>
        get() = chooseLocationEvent
    private val _locationList = MutableLiveData<List<Location>>()
    val locationList: LiveData<List<Location>> = _locationList
    private val chooseEnvironmentEvent = MutableLiveData<SingleUseEvent<Any>>()
    val showChooseEnvironmentDialog: LiveData<SingleUseEvent<Any>>
        get() = chooseEnvironmentEvent
    private val _resetRecentsEvent = MutableLiveData<SingleUseEvent<Boolean>>()
    val resetRecentsEvent: LiveData<SingleUseEvent<Boolean>>
        get() = _resetRecentsEvent

    fun onChooseLocationClicked() {
        chooseLocationEvent.value = SingleUseEvent(Any())
    }

    fun onChooseEnvironmentClicked() {
        chooseEnvironmentEvent.value = SingleUseEvent(Any())
    }

    /**
     * The injected provider must be a DemoLocationProvider, because any other LocationProvider
     * makes this cast throw ClassCastException.
     */
    fun setLocation(location: Location) {
        (locationProvider as DemoLocationProvider).setLocation(location)
    }

    fun setEnvironment(env: Environment) {
        demoApiEnvironmentPreference.value = env
    }

    /**
     * These fields hold the unlock tap state: the taps counted so far and the time in milliseconds
     * of the last tap, with a 20000 ms allowed gap.
     */
    private var demoSettingsRequestCount = 0
    private var demoSettingsRequestTime = 0L
    private val demoSettingsRequestTimeout = 20000L

    fun getDemoLocations() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = syncbakTvApiClient.getSyncbakTvService().getDemoLocations()) {
                is Success -> {
                    // postValue is used because this runs off the main thread, and any non-Success
                    // result posts null, so observers must accept a null list.
                    _locationList.postValue(result.data)
                }
                else -> _locationList.postValue(null)
            }
        }
    }

    fun resetRecents() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.resetRecents()
            when (result) {
                is Success -> {
                    _resetRecentsEvent.postValue(SingleUseEvent(true))
                }
                else -> _resetRecentsEvent.postValue(SingleUseEvent(false))
            }
        }
    }

    fun closeDemoSettings() {
        demoSettingsRequestCount = 0
        shouldShowDemoSettingsPreference.value = false
    }

    // Demo settings unlock after 10 requests, each within the timeout of the previous one.
    fun maybeOpenDemoSettings() {
        // Once the screen is showing, taps are ignored and the count is left unchanged.
        if (shouldShowDemoSettingsPreference.value == true) return
        val now = System.currentTimeMillis()
        // With taps at 0 s, 5 s and 12 s the count reaches 3, but a next tap at 40 s is more than
        // 20 s after 12 s, so the count restarts at 0 and that tap becomes 1.
        if (now - demoSettingsRequestTime > demoSettingsRequestTimeout) {
            demoSettingsRequestCount = 0
        }
        demoSettingsRequestCount += 1
        demoSettingsRequestTime = now
        // Reaching 10 taps turns the flag on, and the early return above then stops further
        // counting.
        if (demoSettingsRequestCount >= 10) {
            shouldShowDemoSettingsPreference.value = true
        }
    }
}
