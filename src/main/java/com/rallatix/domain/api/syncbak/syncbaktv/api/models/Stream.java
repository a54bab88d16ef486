/*
 * Immutable description of one playable stream. Gson reads typeDescription into description and
 * typeId into type.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

public class Stream {

    @SerializedName("typeDescription")
    public final String description;
    @SerializedName("typeId")
    public final int type;
    public final String url, adBreakMetadataUrl;

    /**
     * The value of type that marks an HLS stream; no other type code is named here.
     */
    public final static int STREAM_TYPE_HLS = 1;

    public Stream(String description, int type, String url, String adBreakMetadataUrl) {
        this.description = description;
        this.type = type;
        this.url = url;
        this.adBreakMetadataUrl = adBreakMetadataUrl;
    }
}
