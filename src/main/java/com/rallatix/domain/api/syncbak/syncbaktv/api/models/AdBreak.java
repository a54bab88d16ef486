package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

/**
 * Holds the break position twice: offset as given, and offsetSeconds.
 */
public final class AdBreak {
    public final String offset;
    public final double offsetSeconds;

    public AdBreak(final String offset, final double offsetInSeconds) {
        this.offset = offset;
        this.offsetSeconds = offsetInSeconds;
    }
}
