/*
 * Ad pacing settings read from JSON: the number of ads per VOD break, the minimum VOD break
 * length, two clip spacing limits, and the list of ad keys.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AdMetadata {
    @SerializedName("vodAdsPerBreak") public final int adsPerVodBreak;
    @SerializedName("vodMinAdBreakDurationSeconds") public final int minVodAdBreakDuration;
    /**
     * Deprecated clip-count limit; when the shorter constructor is used it holds -1.
     */
    @Deprecated @SerializedName("videoClipMaxClipCountBetweenAds") public final int clipsViewedBeforeAd;
    @SerializedName("videoClipMaxSecondsBetweenAds") public final int clipAdInterval;
    public final List<AdKey> adKeys;

    public AdMetadata(int adsPerVodBreak, int minVodAdBreakDuration, int clipsViewedBeforeAd, int clipAdInterval, List<AdKey> adKeys) {
        this.adsPerVodBreak = adsPerVodBreak;
        this.minVodAdBreakDuration = minVodAdBreakDuration;
        this.clipsViewedBeforeAd = clipsViewedBeforeAd;
        this.clipAdInterval = clipAdInterval;
        this.adKeys = adKeys;
    }

    /**
     * For callers that have no clip count: delegates to the full constructor with -1 in the
     * clipsViewedBeforeAd position and the other values in their places.
     */
    public AdMetadata(int adsPerVodBreak, int minVodAdBreakDuration, int clipAdInterval, List<AdKey> adKeys) {
        this(adsPerVodBreak, minVodAdBreakDuration, -1, clipAdInterval, adKeys);
    }
}
