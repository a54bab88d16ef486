package com.rallatix.home.fragments

import androidx.lifecycle.Observer

internal class LiveTvObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Observers wrapping the same function are equal, so they can be removed again.
    override fun equals(other: Any?): Boolean = other is LiveTvObserver && function == other.function

    /**
     * Matches equals, so equal observers also hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
