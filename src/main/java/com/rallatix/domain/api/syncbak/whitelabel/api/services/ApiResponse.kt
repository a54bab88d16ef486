/*
 * Sealed result type; the success, empty and error classes here extend it.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services

sealed class ApiResponse<T>
