/*
 * Failure Result with a message and an optional cause, open for subclassing.
 */
package com.rallatix.domain.location.result

open class Error(val message: String, val exception: Throwable? = null) : Result<Nothing>()
