/*
 * Immutable holder for one social network entry: a string id, numeric network and usage ids, a
 * user name, and a hash tag array that the constructor stores by reference.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public class SocialNetwork {
    public final String id;

    public final int socialNetworkId, socialNetworkUsageId;

    public final String userName;

    public final String[] hashTags;

    public SocialNetwork(String id, int socialNetworkId, int socialNetworkUsageId,
                         String userName, String[] hashTags) {
        this.id = id;
        this.socialNetworkId = socialNetworkId;
        this.socialNetworkUsageId = socialNetworkUsageId;
        this.userName = userName;
        this.hashTags = hashTags;
    }
}
