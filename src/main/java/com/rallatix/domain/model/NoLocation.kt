/*
 * Singleton Location built from zeros, a fixed label and a timestamp captured once when the object
 * first initializes.
 */
package com.rallatix.domain.model

object NoLocation : Location(
    0.0,
    0.0,
    0.0f,
    System.currentTimeMillis(),
    "No Location"
)
