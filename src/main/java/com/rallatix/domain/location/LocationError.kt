/*
 * Location-specific Error carrying a message and an optional cause.
 */
package com.rallatix.domain.location

import com.rallatix.domain.location.result.Error

class LocationError(message: String, exception: Exception? = null) : Error(message, exception)
