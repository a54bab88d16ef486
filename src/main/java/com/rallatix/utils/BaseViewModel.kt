/*
 * Builds two LiveData streams from observations of the same use case: one carrying the first
 * location error, one carrying successful environment data.
 */
package com.rallatix.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.rallatix.domain.location.LocationError
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.utils.ObserveUserEnvironmentUseCase
import com.rallatix.domain.utils.ObserveUserEnvironmentUseCaseResults

abstract class BaseViewModel(
    private val observeUserEnvironmentUseCase: ObserveUserEnvironmentUseCase
) : ViewModel() {

    val locationError: LiveData<Error> = source(
        mediator = mediatorOf<Error>(),
        observing = observeUserEnvironmentUseCase.observe()
    ) {

        AppLog.DEBUG("location error? ${it is LocationError}")

        // On a LocationError the lambda detaches the source returned by observe() and stores the
        // error, so later emissions no longer reach this mediator.
        if (it is LocationError) {
            removeSource(observeUserEnvironmentUseCase.observe())
            value = it
        }
    }
    val session : LiveData<ObserveUserEnvironmentUseCaseResults> = source(
        mediator = mediatorOf<ObserveUserEnvironmentUseCaseResults>(),
        observing = observeUserEnvironmentUseCase.observe()
    ){
        // Only Success updates session; other results keep the last value.
        if (it is Success) value = it.data
    }
}
