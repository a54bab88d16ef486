/*
 * Holds one named group of contacts, deserialized by Gson from the "name" and "contacts" keys.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.google.gson.annotations.SerializedName

data class ContactSection(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("contacts")
    val contacts: List<Contact> = emptyList()
)
