package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AdMetadata {
    @SerializedName("vodAdsPerBreak")
    public final int adsPerVodBreak;
    @SerializedName("vodMinAdBreakDurationSeconds")
    public final int minVodAdBreakDuration;
    @SerializedName("videoClipMaxSecondsBetweenAds")
    public final int clipAdInterval;
    public final List<AdKey> adKeys;
    @SerializedName("videoClipMaxClipCountBetweenAds")
    @Deprecated
    public final int clipsViewedBeforeAd;

    /**
     * Fills the deprecated clipsViewedBeforeAd with -1.
     */
    public AdMetadata(final int adsPerBreak,
                      final int minAdBreakDuration,
                      final int clipAdInterval,
                      final List<AdKey> adKeys) {
        this(adsPerBreak, minAdBreakDuration, -1, clipAdInterval, adKeys);
    }

    /**
     * The clip count comes before the interval here, unlike the field order. Both are ints, so a
     * swap compiles.
     */
    public AdMetadata(final int adsPerBreak,
                      final int minAdBreakDuration,
                      final int clipViewsBetweenAds,
                      final int clipAdInterval,
                      final List<AdKey> adKeys) {
        this.adsPerVodBreak = adsPerBreak;
        this.minVodAdBreakDuration = minAdBreakDuration;
        this.clipsViewedBeforeAd = clipViewsBetweenAds;
        this.clipAdInterval = clipAdInterval;
        this.adKeys = adKeys;
    }
}
