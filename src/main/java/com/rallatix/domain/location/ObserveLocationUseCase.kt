/*
 * Republishes the location provider's results through one MediatorLiveData that callers read via
 * observe(). Each execute() call detaches the provider's LiveData, emits Loading, then reattaches
 * it so every provider Result is logged and forwarded unchanged.
 */
package com.rallatix.domain.location

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Loading
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.Location
import com.rallatix.utils.source

class ObserveLocationUseCase(private val locationProvider: LocationProvider) {

    val result = MediatorLiveData<Result<Location>>()

    fun observe(): LiveData<Result<Location>> = result

    fun execute() {
        Log.d("LocationLog", "use case executing")
        // Removing before re-adding lets execute() run repeatedly, and Loading shows until the
        // provider emits.
        result.removeSource(locationProvider.observe())
        result.value = Loading

        Log.d("LocationLog","provider has observers: ${ locationProvider.observe().hasActiveObservers()}")

        result.source(locationProvider.observe()) {
            if (it is Success) {
                Log.d("LocationLog", "use case: Success: lat ${it.data.latitude} long ${it.data.longitude}")
            } else if (it is Error){
                Log.d("LocationLog", "use case: Error: ${it.message}")
            } else if (it is Loading) {
                Log.d("LocationLog", "use case: Loading")
            }
            // Passes the provider's Result through without changing it.
            result.value = it
        }
    }
}
