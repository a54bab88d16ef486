/*
 * Gson-mapped identity record; every field is nullable and defaults to null, so absent JSON keys
 * stay null.
 */
package com.rallatix.domain.model

import com.google.gson.annotations.SerializedName

data class IdentitiesItem(

	@SerializedName("isSocial")
	val isSocial: Boolean? = null,

	@SerializedName("user_id")
	val userId: String? = null,

	@SerializedName("provider")
	val provider: String? = null,

	@SerializedName("connection")
	val connection: String? = null
)
