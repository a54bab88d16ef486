/*
 * Immutable pair of a feed's display name and its URL string.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

public class RssFeed {
    public final String name;
    public final String url;

    public RssFeed(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
