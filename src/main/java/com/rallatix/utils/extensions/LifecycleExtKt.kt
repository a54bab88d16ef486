/*
 * Turns a Lifecycle's callbacks into a cold Flow of events: each collector registers its own
 * observer, which forwards every event and is removed when collection stops.
 */
package com.rallatix.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@OptIn(ExperimentalCoroutinesApi::class)
fun Lifecycle.events(): Flow<Lifecycle.Event> = callbackFlow {
    val observer = LifecycleEventObserver { _, event -> trySend(event) }
    // A newly added observer first receives the events up to the current state, so a collector
    // that starts late still sees ON_CREATE and ON_START.
    this@events.addObserver(observer)
    awaitClose {
        this@events.removeObserver(observer)
    }
}
