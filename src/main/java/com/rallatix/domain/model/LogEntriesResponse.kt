/*
 * Gson maps processedEventIds to processedIds, which defaults to empty; toString returns an empty
 * string.
 */
package com.rallatix.domain.model

import com.google.gson.annotations.SerializedName

data class LogEntriesResponse(
        @SerializedName("processedEventIds")
        val processedIds: List<String> = listOf()
) {
    override fun toString(): String = ""
}
