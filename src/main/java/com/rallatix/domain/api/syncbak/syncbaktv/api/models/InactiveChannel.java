/*
 * Holder of one channel's identifiers, name and network affiliation; the constructor only copies
 * its six arguments into public final fields without validation, so null names are kept as given.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

public class InactiveChannel {

  public final int dmaId;
  public final int parentStationId;
  public final int channelId;
  public final String name;
  public final int networkAffiliateId;
  public final String networkAffiliation;

  public InactiveChannel(int dmaId, int parentStationId, int channelId, String name,
      int networkAffiliateId, String networkAffiliation) {
    this.dmaId = dmaId;
    this.parentStationId = parentStationId;
    this.channelId = channelId;
    this.name = name;
    this.networkAffiliateId = networkAffiliateId;
    this.networkAffiliation = networkAffiliation;
  }
}
