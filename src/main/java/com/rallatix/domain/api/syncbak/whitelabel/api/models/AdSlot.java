/*
 * Immutable ad slot holding its index, a time offset and its ads, which JSON supplies under the
 * key slots rather than ads.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdSlot {
    public final int index;
    public final int timeOffset;

    @SerializedName("slots")
    public final List<Ad> ads;

    public AdSlot(int index, int timeOffset, List<Ad> slots) {
        this.index = index;
        this.timeOffset = timeOffset;
        this.ads = slots;
    }
}
