/*
 * Describes one playable stream, with the JSON keys typeDescription and typeId mapped to
 * description and type; STREAM_TYPE_HLS names the type value 1, and an ad break metadata URL
 * travels alongside the stream URL.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

public class Stream {
    @SerializedName("typeDescription")
    public final String description;

    @SerializedName("typeId")
    public final int type;

    public final String url;

    public final String adBreakMetadataUrl;

    public static final int STREAM_TYPE_HLS = 1;

    public Stream(String description, int type, String url, String adBreakMetadataUrl) {
        this.description = description;
        this.type = type;
        this.url = url;
        this.adBreakMetadataUrl = adBreakMetadataUrl;
    }
}
