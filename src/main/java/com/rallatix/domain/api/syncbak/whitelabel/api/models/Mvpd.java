/*
 * Immutable provider record of the kind listed in the configuration's mvpdInfo. It holds the
 * provider and type ids, a name, provider and operator identifiers, an image file prefix, and a
 * channel mapping table.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import java.util.Map;

public class Mvpd {
    public final int providerMvpdId;
    public final int providerTypeId;
    public final String name;
    public final String providerIdentifier;
    public final String operatorIdentifier;
    public final String imageFilePrefix;
    /**
     * Keyed by Integer with String values; the map is stored as given, not copied.
     */
    public final Map<Integer, String> channelMappings;

    public Mvpd(int providerMvpdId, int providerTypeId, String name, String providerIdentifier, String operatorIdentifier, String imageFilePrefix, Map<Integer, String> channelMappings) {
        this.providerMvpdId = providerMvpdId;
        this.providerTypeId = providerTypeId;
        this.name = name;
        this.providerIdentifier = providerIdentifier;
        this.operatorIdentifier = operatorIdentifier;
        this.imageFilePrefix = imageFilePrefix;
        this.channelMappings = channelMappings;
    }
}
