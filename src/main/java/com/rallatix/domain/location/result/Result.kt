package com.rallatix.domain.location.result

/**
 * A generic class that holds a value with its loading status.
 */
sealed class Result<out T> {
}
