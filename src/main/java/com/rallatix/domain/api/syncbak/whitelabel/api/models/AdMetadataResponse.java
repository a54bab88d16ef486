/*
 * Immutable response that pairs an integer flags value with the list of ad break positions.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import java.util.List;

public final class AdMetadataResponse {
    public final int flags;
    public final List<AdBreak> adBreaks;

    public AdMetadataResponse(int flags, List<AdBreak> adBreaks) {
        this.flags = flags;
        this.adBreaks = adBreaks;
    }
}
