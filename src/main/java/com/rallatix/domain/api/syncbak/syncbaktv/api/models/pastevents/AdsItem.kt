/*
 * Gson-bound model of one ad entry, with each JSON key mapped through SerializedName onto a
 * mutable field, including the list of SlotsItem slots it holds.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents

import com.google.gson.annotations.SerializedName

class AdsItem {
    @SerializedName("contentId")
    var contentId = 0

    @SerializedName("index")
    var index = 0

    @SerializedName("isNonLinear")
    var isNonLinear = false

    @SerializedName("marketId")
    var marketId = 0

    /**
     * Has no default, so reading it, or calling toString, before Gson or a caller assigns it
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("slots")
    lateinit var slots: List<SlotsItem>

    @SerializedName("timeOffset")
    var timeOffset = 0

    override fun toString(): String {
        return "AdsItem{" +
                "slots = '" + slots + '\'' +
                ",contentId = '" + contentId + '\'' +
                ",isNonLinear = '" + isNonLinear + '\'' +
                ",index = '" + index + '\'' +
                ",timeOffset = '" + timeOffset + '\'' +
                ",marketId = '" + marketId + '\'' +
                "}"
    }
}
