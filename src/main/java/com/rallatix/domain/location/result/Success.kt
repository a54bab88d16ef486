/*
 * Successful Result carrying the loaded value; equality compares that value.
 */
package com.rallatix.domain.location.result

data class Success<out T>(
  val data: T
) : Result<T>()
