/*
 * API response holding the on-demand list, where find returns the first Vod whose mediaId matches,
 * or null.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiResponse;

import java.util.List;

public class VodsResponse extends ApiResponse {
    public final List<Vod> onDemand;

    /**
     * Linear scan in list order, so duplicate media ids resolve to the earliest entry; a null
     * onDemand list throws on size().
     */
    public Vod find(final int mediaId) {
        for (int i = 0, len = onDemand.size(); i < len; i++) {
            Vod vod = onDemand.get(i);

            if (vod.mediaId == mediaId) {
                return vod;
            }
        }

        return null;
    }

    public VodsResponse(final List<Vod> onDemand) {
        this.onDemand = onDemand;
    }
}
