/*
 * Immutable pairing of a media type id and an ad network id with the key string for that
 * combination, read from the JSON names mediaTypeId, adNetworkId and adKey.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

public final class AdKey {
    @SerializedName("mediaTypeId") public final int mediaType;
    @SerializedName("adNetworkId") public final int adNetwork;
    @SerializedName("adKey") public final String key;

    /**
     * Named values for the two id fields; any other value read from JSON is kept unchanged.
     */
    public static final int MEDIA_TYPE_VOD = 2;
    public static final int MEDIA_TYPE_CLIP = 6;
    public static final int AD_NETWORK_DFP = 4;

    public AdKey(int mediaType, int adNetwork, String key) {
        this.mediaType = mediaType;
        this.adNetwork = adNetwork;
        this.key = key;
    }
}
