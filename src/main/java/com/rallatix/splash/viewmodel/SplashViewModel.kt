/*
 * Gates a location lookup behind three setup steps (Google connection, location permission and
 * location-settings resolution), and exposes LiveData for loading state, error text, a resolvable
 * exception and a one-shot launch event. Callers report each step's outcome through the
 * on...Result methods, which store a Result and call maybeLoadLocation. Errors from the location
 * stream feed apiException, which drives apiExceptionResolutionStatus, errorMessage and
 * resolvableException. reset returns the shared state to its starting values, and getUserInfo
 * separately fetches user info from the channel repository.
 */
package com.rallatix.splash.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.gson.JsonElement
import com.rallatix.domain.location.ObserveLocationUseCase
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Loading
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.SingleUseEvent
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.utils.AttemptLocationSettingsResolutionPreference
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.mediatorOf
import com.rallatix.utils.singleResultSource
import com.rallatix.utils.source
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SplashViewModel(
    private val locationUseCase: ObserveLocationUseCase,
    val attemptLocationSettingsResolutionSetting: AttemptLocationSettingsResolutionPreference
) : ViewModel() {

    /**
     * Holds the getUserInfo subscription so that onCleared can dispose it.
     */
    private val subs: CompositeDisposable = CompositeDisposable()

    /**
     * Resolved only on the first getUserInfo call.
     */
    private val channelRepository by lazy {
        InjectorUtils.getChannelRepository(InjectorUtils.application)
    }

    private val _getUserInfo = MutableLiveData<JsonElement>()
    val getUserInfo: LiveData<JsonElement> = _getUserInfo

    // Resolvable exceptions are passed on only while a settings resolution may still be attempted
    private val apiException = mediatorOf<Throwable>().source(
        locationUseCase.observe()
    ) { result ->
        if (result is Error) {
            // A null exception falls through to the run branch, which wraps the error's message in
            // a plain Exception.
            result.exception?.let { exc ->
                when (exc) {
                    is ResolvableApiException ->
                        singleResultSource(attemptLocationSettingsResolutionSetting) { attempt ->
                            Log.d("location", "LaunchViewModel: resolvableApiException $exc : attempt? $attempt")
                            // While the preference is true the resolvable exception passes through
                            // unchanged, so resolvableException can surface it; once false it is
                            // wrapped in UnresolvedApiException, which downstream sources treat as
                            // unresolvable.
                            value = if (attempt!!) exc else UnresolvedApiException(exc)
                        }
                    else -> {
                        Log.d("location", "LaunchViewModel: unResolvableApiException $exc")
                        value = exc
                    }
                }
            } ?: run {
                Log.d("location", "LaunchViewModel: location error null exception: ${result.message}")
                value = Exception(result.message)
            }
        }
    }

    /**
     * Both start as Loading, so isLoading reports true and maybeLoadLocation does nothing until
     * the matching callbacks arrive.
     */
    private val googleConnectionStatus = MutableLiveData<Result<Any>>(Loading)
    private val locationPermissionStatus = MutableLiveData<Result<Any>>(Loading)
    /**
     * A resolvable exception means a settings resolution is pending, so the status becomes
     * Loading; any other exception becomes Error. Before any exception it holds null, which
     * maybeLoadLocation treats as clear to proceed.
     */
    internal val apiExceptionResolutionStatus =
        mediatorOf<Result<Any>?>().source(apiException) { e ->
            value = when (e) {
                is ResolvableApiException -> Loading
                else -> Error("Unresolvable exception", e)
            }
        }

    /**
     * One message is shared by every failure path, so errorMessage shows the same text whichever
     * step failed.
     */
    private val defaultErrorMsg =
        "VUit requires location services to be turned on so that we can determine your local TV market. " +
                "Please turn on location services to see the list of TV channels and shows available to you."

    // Loading while any of the setup steps or the location itself is still loading
    private val isLoadingStatus = mediatorOf<Boolean>()
        .source(googleConnectionStatus) { googleConnectionRes ->
            source(locationPermissionStatus) { locationPermissionRes ->
                source(apiExceptionResolutionStatus) { locationSettingRes ->
                    source(locationUseCase.observe()) { locationRes ->
                        value = googleConnectionRes is Loading || locationPermissionRes is Loading
                                || locationSettingRes is Loading || locationRes is Loading
                    }
                }
            }
        }

    fun isLoading(): LiveData<Boolean> = isLoadingStatus

    /**
     * Every source writes the same text on failure, so the order in which sources fire does not
     * change the result.
     */
    val errorMessage = mediatorOf<String>()
        .source(googleConnectionStatus) { gcr ->
            if (gcr is Error) {
                value = defaultErrorMsg
            }
        }
        .source(locationPermissionStatus) { lpr ->
            if (lpr is Error) {
                value = defaultErrorMsg
            }
        }
        .source(apiExceptionResolutionStatus) { rr ->
            if (rr is Error) {
                value = defaultErrorMsg
            }
        }
        .source(apiException) { e ->
            if (e !is ResolvableApiException) {
                value = defaultErrorMsg
            }
        }

    fun onGoogleConnectionResult(successful: Boolean) {
        Log.d("location", "LaunchViewModel: onGoogleConnectionResult: success? $successful")
        googleConnectionStatus.value = if (successful) {
            Success(Any())
        } else {
            Error(defaultErrorMsg)
        }
        maybeLoadLocation()
    }

    fun onLocationPermissionResult(successful: Boolean) {
        Log.d("location", "LaunchViewModel: onLocationPermissionResult: success? $successful")
        locationPermissionStatus.value = if (successful) {
            Success(Any())
        } else {
            Error(defaultErrorMsg)
        }
        maybeLoadLocation()
    }

    fun onLocationSettingResolutionResult(successful: Boolean) {
        Log.d("location", "LaunchViewModel: onLocationSettingResult: success? $successful")
        // Clearing the preference makes any later resolvable exception arrive wrapped as
        // UnresolvedApiException, so the settings dialog is offered once until reset.
        attemptLocationSettingsResolutionSetting.value = false
        apiExceptionResolutionStatus.value = if (successful) {
            Success(Any())
        } else {
            Error(defaultErrorMsg)
        }
        maybeLoadLocation()
    }

    /**
     * Example: connection Success, permission Success and resolution null runs the use case. After
     * a resolvable exception the resolution is Loading, so the lookup waits until
     * onLocationSettingResolutionResult(true) sets it to Success.
     */
    private fun maybeLoadLocation() {
        Log.d(
            "location",
            "LaunchViewModel: maybeLoadLocation: loading? ${googleConnectionStatus.value is Success && locationPermissionStatus.value is Success}"
        )
        if (googleConnectionStatus.value is Success
            && locationPermissionStatus.value is Success
            && apiExceptionResolutionStatus.value !is Error
            && apiExceptionResolutionStatus.value !is Loading
        ) {
            locationUseCase.execute()
        }
    }

    /**
     * A new mediator is built on each call. Only resolvable exceptions pass through, so observers
     * receive only those the UI can try to resolve.
     */
    fun resolvableException() = mediatorOf<ResolvableApiException>()
        .source(apiException) { e ->
            if (e is ResolvableApiException) {
                value = e
            }
        }

    /**
     * On the first Success the location source is removed, so each returned LiveData emits one
     * SingleUseEvent.
     */
    fun launchEvent(): LiveData<SingleUseEvent<Any>> =
        mediatorOf<SingleUseEvent<Any>>()
            .source(locationUseCase.observe()) {
                Log.d("location", "LaunchViewModel:LaunchEvent(): " + it)
                if (it is Success) {
                    removeSource(locationUseCase.observe())
                    value = SingleUseEvent(Any())
                }

            }

    /**
     * Restoring the preference and setting the statuses back to Loading re-arms the whole setup
     * flow. A null resolution status lets maybeLoadLocation run again once both steps succeed.
     */
    fun reset() {
        attemptLocationSettingsResolutionSetting.value = true
        googleConnectionStatus.value = Loading
        locationPermissionStatus.value = Loading
        apiExceptionResolutionStatus.value = null
        errorMessage.value = ""
    }

    /**
     * The subscription is kept in subs. Failures are only printed, so _getUserInfo keeps its
     * previous value, and the forbidden callback does nothing.
     */
    fun getUserInfo()
    {
        subs.add(

            channelRepository.getUserInfo(object : ChannelRepository.onError{
                override fun onForbidden() {

                }
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    _getUserInfo.value=v
                },
                    { e -> e.printStackTrace() })
        )
    }

    /**
     * Subscriptions are cleared before the base cleanup so no result is delivered to a cleared
     * view model.
     */
    override fun onCleared() {
        subs.clear()
        super.onCleared()
    }


}
