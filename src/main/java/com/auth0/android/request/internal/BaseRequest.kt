/*
 * Declares a package-level log tag constant for request code.
 */
package com.auth0.android.request.internal

const val TAG = "BaseRequest"
