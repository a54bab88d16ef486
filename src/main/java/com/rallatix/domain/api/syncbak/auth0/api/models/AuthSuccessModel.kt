package com.rallatix.domain.api.syncbak.auth0.api.models

import com.google.gson.annotations.SerializedName

/**
 * The stored sign-in: Gson's JSON of the Auth0 SDK's Credentials. Its access token is the bearer
 * token of the content service.
 */
class AuthSuccessModel(@SerializedName("access_token") val accessToken: String?)
