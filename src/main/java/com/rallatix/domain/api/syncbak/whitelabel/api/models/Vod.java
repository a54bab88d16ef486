/*
 * On-demand item that adds an air date to Streamable and passes every other constructor argument
 * up unchanged; unlike Streamable's constructor, airDate comes before duration in its parameter
 * list.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import java.util.List;

public class Vod extends Streamable {
    public final long airDate;

    public Vod(final int stationId, final int mediaId, final String description, final String name,
               final List<SiteImage> images, final boolean supportsClosedCaptions, final int authType,
               final String token, final long airDate, final double duration) {
        super(stationId, mediaId, description, name, images, supportsClosedCaptions, authType, token, duration);
        this.airDate = airDate;
    }
}
