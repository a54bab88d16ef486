package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import java.util.List;

/**
 * flags and adBreaks are stored as given; adBreaks is not copied.
 */
public final class AdMetadataResponse {
    public final int flags;
    public final List<AdBreak> adBreaks;

    public AdMetadataResponse(final int flags, final List<AdBreak> adBreaks) {
        this.flags = flags;
        this.adBreaks = adBreaks;
    }
}
