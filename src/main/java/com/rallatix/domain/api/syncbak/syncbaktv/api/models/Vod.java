/*
 * Streamable item that adds an air date, held as a long.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import java.util.List;

public class Vod extends Streamable {

    public final long airDate;

    public Vod(int id, int siteId, String title, String description, List<SiteImage> images, boolean hasStreams, int feedId, String feedDescription, long airDate, double runTime) {
        // The super call lists description before title, the reverse of this constructor's
        // parameter order, so keep the two orders in step when changing either signature.
        super(id, siteId, description, title, images, hasStreams, feedId, feedDescription, runTime);
        this.airDate = airDate;
    }
}
