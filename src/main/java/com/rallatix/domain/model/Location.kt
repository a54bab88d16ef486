/*
 * Open coordinate class; time defaults to creation milliseconds, and label to e.g. "1.5 / 2.0".
 */
package com.rallatix.domain.model

open class Location(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float = 1.0f,
    val time: Long = System.currentTimeMillis(),
    val label: String = "$latitude / $longitude"
)
