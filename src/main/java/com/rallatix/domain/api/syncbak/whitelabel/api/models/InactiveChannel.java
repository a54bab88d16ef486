/*
 * Immutable summary of an inactive channel: the market and parent station it belongs to, its
 * channel id and name, and its network affiliate id and affiliation name.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public class InactiveChannel {
    public final int dmaId;
    public final int parentStationId;

    public final int channelId;
    public final String name;

    public final int networkAffiliateId;
    public final String networkAffiliation;

    /**
     * Values are stored exactly as passed, with no checks.
     */
    public InactiveChannel(int dmaId,
                           int parentStationId,
                           int channelId,
                           String name,
                           int networkAffiliateId,
                           String networkAffiliation) {

        this.dmaId = dmaId;
        this.parentStationId = parentStationId;
        this.channelId = channelId;
        this.name = name;
        this.networkAffiliateId = networkAffiliateId;
        this.networkAffiliation = networkAffiliation;
    }
}
