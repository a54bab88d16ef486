package com.rallatix.domain.api.syncbak.auth0.api.models

/**
 * The form fields of POST oauth/device/code.
 */
class AuthCodePostModel(val clientId: String, val scope: String, val audience: String)
