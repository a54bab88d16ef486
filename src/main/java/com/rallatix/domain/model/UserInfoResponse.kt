/*
 * Holds a user profile parsed from JSON by Gson, with snake_case keys mapped to properties; every
 * field defaults to null when its key is absent.
 */
package com.rallatix.domain.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("email_verified") val emailVerified: Boolean? = null,
    @SerializedName("identities") val identities: List<IdentitiesItem>? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("picture") val picture: String? = null
)
