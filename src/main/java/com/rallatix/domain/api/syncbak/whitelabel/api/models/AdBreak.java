/*
 * Immutable ad break position, kept both as the raw offset string and as a double.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public final class AdBreak {
    public final String offset;
    public final double offsetSeconds;

    public AdBreak(String offset, double offsetSeconds) {
        this.offset = offset;
        this.offsetSeconds = offsetSeconds;
    }
}
