/*
 * Contract for location sources: start/stop control updates, observe streams results, lastLocation
 * holds a known fix.
 */
package com.rallatix.domain.location

import androidx.lifecycle.LiveData
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.model.Location

interface LocationProvider {
    val lastLocation: Location

    fun start()

    fun stop()

    fun observe(): LiveData<Result<Location>>
}
