/*
 * Variant of ApiResponse that carries no data, only its type.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services

class ApiEmptyResponse<T> : ApiResponse<T>()
