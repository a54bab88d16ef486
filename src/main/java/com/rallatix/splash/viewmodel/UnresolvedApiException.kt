/*
 * Wraps a ResolvableApiException as a plain ApiException with the same status code, message and
 * resolution, and keeps the original in e.
 */
package com.rallatix.splash.viewmodel

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status

data class UnresolvedApiException(val e: ResolvableApiException) : ApiException(Status(e.statusCode, e.message, e.resolution))
