/*
 * Common base for playable content, carrying station and media ids, display text, images, caption
 * support and authentication data. Authentication is required whenever authType is positive, and a
 * duration of exactly zero marks a live stream; Vod extends it with an air date.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import java.util.List;

@SuppressWarnings("unused")
public abstract class Streamable {
    public final int stationId;

    public final int mediaId;

    public final String description;

    public final String name;

    // Auth related fields.
    public final String token;

    public final int authType;

    // determines if closed captions are available for this streamable
    public final boolean supportsClosedCaptions;

    public final List<SiteImage> images;

    // zero means it is a live stream
    public final double duration;

    public boolean requiresAuthentication() {
        // Zero and negative authType values both mean no authentication is needed.
        return (authType > 0);
    }

    public boolean isLiveStream() {
        // Exact comparison on a double: only a duration of precisely 0.0 counts as live, so 0.001
        // is treated as on demand.
        return (duration == 0);
    }

    public Streamable(final int stationId, final int mediaId, final String description, final String name,
                      final List<SiteImage> images, final boolean supportsClosedCaptions, final int authType,
                      final String token, final double duration) {
        this.stationId = stationId;
        this.mediaId = mediaId;
        this.description = description;
        this.name = name;
        this.images = images;
        this.supportsClosedCaptions = supportsClosedCaptions;
        this.authType = authType;
        this.token = token;
        this.duration = duration;
    }
}
