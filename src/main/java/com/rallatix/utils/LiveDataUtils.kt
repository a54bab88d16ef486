package com.rallatix.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success

/**
 * Passes each success value through unchanged, keeping the last successful value.
 */
fun <X> LiveData<Result<X>>.success() =
    success { data -> data }

/**
 * Non-Success results become null, and transform drops nulls, so errors and loading keep the last
 * success instead of clearing it.
 */
fun <X, Y> LiveData<Result<X>>.success(transform: (X) -> Y) =
    transform { (it as? Success)?.let { success -> transform(success.data) } }

fun <X, Y> LiveData<Result<X>>.error(transform: (String) -> Y?) =
    transform { (it as? Error)?.let { error -> transform(error.message) } }

/**
 * Emits only for an Error that carries an exception; an Error without one is skipped.
 */
fun <X, Y> LiveData<Result<X>>.exception(transform: (Throwable) -> Y?) =
    transform { (it as? Error)?.let { error -> error.exception?.let { transform(it) } } }

/**
 * Transform the [LiveData] data using the [transform] function. Nulls are filtered automatically.
 */
fun <X, Y> LiveData<X>.transform(transform: (X) -> Y?): LiveData<Y?> =
    MediatorLiveData<Y?>().also { mediator ->
        mediator.addSource(this) { mediator.value = transform(it) ?: return@addSource }
    }

/**
 * Builder to create a [MediatorLiveData].
 */
fun <T> mediatorOf() =
    MediatorLiveData<T>()

/**
 * Unlike transform, every emission is forwarded, nulls included. Adding the same data again with a
 * new lambda makes addSource throw.
 */
fun <S, T> MediatorLiveData<T>.result(data: LiveData<S>, transform: (S) -> T) =
    addSource(data) {
        this.value = transform(it)
    }

/**
 * Add a source and an action to a [MediatorLiveData].
 */
fun <S, T> MediatorLiveData<T>.source(
    data: LiveData<S>,
    onSource: MediatorLiveData<T>.(S) -> Unit
) =
    source(data, true, onSource)

/**
 * Non-extension form of [source]: adds [observing] to [mediator] and returns the mediator.
 */
@JvmName("sourceOf")
fun <S, T> source(mediator: MediatorLiveData<T>, observing: LiveData<S>, onSource: MediatorLiveData<T>.(S) -> Unit) =
    mediator.source(observing, onSource)

/**
 * Add a single result source and an action to a [MediatorLiveData]. The [data] source will be
 * removed immediately before the [onSource] function is called. This means it will only call once.
 */
fun <S, T> MediatorLiveData<T>.singleResultSource(
    data: LiveData<S>,
    onSource: MediatorLiveData<T>.(S) -> Unit
) =
    source(data, false, onSource)

/**
 * Add a source and an action to a [MediatorLiveData]. If [attach] is true then that observation
 * stays around until the [MediatorLiveData] is destroyed. That means even if the [data] stream
 * provides updates after the first one, the [onSource] will be executed for all updates. If
 * [attach] is false, the [data] source will be removed immediately before the [onSource] function
 * is called. This means it will only call once.
 */
private fun <S, T> MediatorLiveData<T>.source(
    data: LiveData<S>,
    attach: Boolean,
    onSource: MediatorLiveData<T>.(S) -> Unit
) =
    apply {
        // removeSource will no-op if the source to be removed doesn't exist.
        removeSource(data)
        // Removing first lets a repeat call replace the old observer instead of making addSource
        // throw.
        addSource(data) {
            // Remove the source if this is NOT a long-lived source.
            if (!attach) removeSource(data)
            // The source is already removed here, so onSource can re-add the same data without it
            // being undone.
            onSource(it)
        }
    }
