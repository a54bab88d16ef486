/*
 * Immutable feed entry pairing a name with its URL.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public class RssFeed {
    public final String name;
    public final String url;

    public RssFeed(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
