package com.rallatix.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson list item mapping the JSON ID, Name, Latitude and Longitude fields to id, dma, lat and
 * long, plus a private creation timestamp.
 */
data class TestLocationResponseListItem(
    @SerializedName("ID")
    val id: Int,
    @SerializedName("Name")
    val dma: String,
    @SerializedName("Latitude")
    val lat: Double,
    @SerializedName("Longitude")
    val long: Double,
    private val timeStamp : Long = System.currentTimeMillis(),
)
