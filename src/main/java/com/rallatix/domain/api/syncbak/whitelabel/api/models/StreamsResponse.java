/*
 * API response listing the ad slots and streams for a request, alongside the server time,
 * authentication flag and markets inherited from ApiResponse.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiResponse;

import java.util.List;

public class StreamsResponse extends ApiResponse {
    public final List<AdSlot> ads;

    public final List<Stream> streams;

    public StreamsResponse(final List<AdSlot> ads, final List<Stream> streams) {
        this.ads = ads;
        this.streams = streams;
    }
}
