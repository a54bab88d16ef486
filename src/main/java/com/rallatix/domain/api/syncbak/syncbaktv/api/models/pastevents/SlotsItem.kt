/*
 * Gson-bound model of one ad slot inside an AdsItem; a key absent from the JSON keeps its field's
 * default.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents

import com.google.gson.annotations.SerializedName

class SlotsItem {
    @SerializedName("adInfo")
    var adInfo: String?=null

    @SerializedName("index")
    var index = 0

    @SerializedName("platformId")
    var platformId = 0

    @SerializedName("platformKey")
    var platformKey = ""

    override fun toString(): String {
        return "SlotsItem{" +
                "platformKey = '" + platformKey + '\'' +
                ",index = '" + index + '\'' +
                ",platformId = '" + platformId + '\'' +
                ",adInfo = '" + adInfo + '\'' +
                "}"
    }
}
