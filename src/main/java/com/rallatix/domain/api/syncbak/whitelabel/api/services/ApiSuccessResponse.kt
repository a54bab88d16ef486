/*
 * Success variant of ApiResponse that wraps the decoded response as body.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
