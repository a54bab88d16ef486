/*
 * Immutable value for one ad: its index within a slot, plus the platform id and key that identify
 * it.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public class Ad {
    public final int index;
    public final int platformId;
    public final String platformKey;

    public Ad(int index, int platformId, String platformKey) {
        this.index = index;
        this.platformId = platformId;
        this.platformKey = platformKey;
    }
}
