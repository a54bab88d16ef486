package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

public class Clip {
    /**
     * id reads the JSON key videoClipId.
     */
    @SerializedName("videoClipId")
    public final int id;
    public final int stationId;
    public final long duration;
    public final long airDate;
    public final String name;
    public final String description;
    public final String srtUrl;
    @SerializedName("webVttUrl")
    public final String webvttUrl;
    public final String sdUrl;
    public final String hdUrl;
    public final String hlsUrl;
    @SerializedName("previewImageUrl")
    public final String thumbnailUrl;

    /**
     * Uses hdUrl when it is non-null and non-empty. Otherwise returns sdUrl, which may itself be
     * null or empty.
     */
    public String getPreferredClipUrl() {
        if (hdUrl != null && !hdUrl.isEmpty()) {
            return hdUrl;
        }

        return sdUrl;
    }

    /**
     * Takes airDate before duration, the reverse of field order. Both are longs, so a swap
     * compiles.
     */
    public Clip(final int id,
                final int stationId,
                final String name,
                final String description,
                final long airDate,
                final long duration,
                final String srcUrl,
                final String webVttUrl,
                final String sdUrl,
                final String hdUrl,
                final String hlsUrl,
                final String imageUrl) {
        this.id = id;
        this.stationId = stationId;
        this.name = name;
        this.description = description;
        this.airDate = airDate;
        this.duration = duration;
        this.srtUrl = srcUrl;
        this.webvttUrl = webVttUrl;
        this.sdUrl = sdUrl;
        this.hdUrl = hdUrl;
        this.hlsUrl = hlsUrl;
        this.thumbnailUrl = imageUrl;
    }
}
