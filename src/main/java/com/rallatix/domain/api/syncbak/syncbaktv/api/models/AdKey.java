package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

public final class AdKey {
    public static final int MEDIA_TYPE_VOD = 2;
    public static final int MEDIA_TYPE_CLIP = 6;
    public static final int AD_NETWORK_DFP = 4;
    @SerializedName("adNetworkId")
    public final int adNetwork;
    @SerializedName("adKey")
    public final String key;
    @SerializedName("mediaTypeId")
    public final int mediaType;

    public AdKey(final int mediaType, final int adNetwork, final String adKey) {
        this.mediaType = mediaType;
        this.adNetwork = adNetwork;
        key = adKey;
    }
}
