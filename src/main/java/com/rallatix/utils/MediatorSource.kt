package com.rallatix.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.reflect.KProperty

/**
 * Class to make the management of a [MediatorLiveData] a little easier for sources.
 */
class MediatorSource<S>(
        private val mediator: MediatorLiveData<*>,
        private val getSource: () -> LiveData<S>
) {

    private var data: LiveData<S>? = null

    /**
     * Each read calls getSource again and detaches the previously returned LiveData, so only the
     * latest one stays a source. The caller adds it.
     */
    operator fun getValue(ref: Any?, property: KProperty<*>): LiveData<S> {
        val newData = getSource()
        data?.let { mediator.removeSource(it) }
        data = newData
        return newData
    }
}
