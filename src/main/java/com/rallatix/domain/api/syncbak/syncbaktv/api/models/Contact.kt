/*
 * Gson-mapped contact whose fields are all nullable and default to null; each SerializedName
 * repeats its property's own name.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.google.gson.annotations.SerializedName

data class Contact(@SerializedName("name") val name: String? = null,
             @SerializedName("url") val url: String? = null,
             @SerializedName("email") val email: String? = null)
