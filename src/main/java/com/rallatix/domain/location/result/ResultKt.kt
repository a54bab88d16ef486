@file:JvmName("ResultKt")

package com.rallatix.domain.location.result

/**
 * `true` if the result is a [Success].
 */
fun Result<*>.success(): Boolean = this is Success
