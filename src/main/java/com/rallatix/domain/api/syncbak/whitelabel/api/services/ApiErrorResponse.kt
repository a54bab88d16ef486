/*
 * Failure variant of ApiResponse holding a message and an optional causing exception.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services

data class ApiErrorResponse<T>(val errorMessage: String, val exception: Exception? = null) :
    ApiResponse<T>()
