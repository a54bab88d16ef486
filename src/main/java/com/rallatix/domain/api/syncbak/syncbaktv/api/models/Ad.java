package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

/**
 * Immutable. platformKey is stored as given and may be null.
 */
public final class Ad {
    public final int index;
    public final int platformId;
    public final String platformKey;

    public Ad(final int index, final int platformId, final String platformKey) {
        this.index = index;
        this.platformId = platformId;
        this.platformKey = platformKey;
    }
}
