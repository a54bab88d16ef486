/*
 * Immutable video clip record read from JSON. It holds the clip's id and station, its text, air
 * date and duration, SRT and WebVTT caption URLs, SD, HD and HLS stream URLs, and a preview image
 * URL exposed as thumbnailUrl.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

public class Clip {
    @SerializedName("videoClipId") public final int id;
    public final int stationId;

    public final String name;
    public final String description;

    public final long airDate;
    public final long duration;

    public final String srtUrl;
    @SerializedName("webVttUrl") public final String webvttUrl;

    public final String sdUrl;
    public final String hdUrl;
    public final String hlsUrl;

    @SerializedName("previewImageUrl") public final String thumbnailUrl;

    /**
     * Picks the HD URL when it is non-null and non-empty, and otherwise returns the SD URL as
     * stored, which may itself be null or empty. The HLS URL is never picked here.
     */
    public String getPreferredClipUrl() {
        return (hdUrl != null && !hdUrl.isEmpty()) ? hdUrl : sdUrl;
    }

    public Clip(int id,
                int stationId,
                String name,
                String description,
                long airDate,
                long duration,
                String srtUrl,
                String webvttUrl,
                String sdUrl,
                String hdUrl,
                String hlsUrl,
                String thumbnailUrl) {

        this.id = id;
        this.stationId = stationId;

        this.name = name;
        this.description = description;

        this.airDate = airDate;
        this.duration = duration;

        this.srtUrl = srtUrl;
        this.webvttUrl = webvttUrl;

        this.sdUrl = sdUrl;
        this.hdUrl = hdUrl;
        this.hlsUrl = hlsUrl;

        this.thumbnailUrl = thumbnailUrl;
    }
}
