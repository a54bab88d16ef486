/*
 * Immutable social network entry: a string id, numeric network and usage ids, a user name and its
 * hashtags.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

public class SocialNetwork {

    public final String id;
    public final int socialNetworkId;
    public final int socialNetworkUsageId;
    public final String userName;
    /**
     * The constructor stores the caller's array as is, so its elements can still change after
     * construction.
     */
    public final String[] hashTags;

    public SocialNetwork(String id, int socialNetworkId, int socialNetworkUsageId, String userName, String[] hashTags) {
        this.id = id;
        this.socialNetworkId = socialNetworkId;
        this.socialNetworkUsageId = socialNetworkUsageId;
        this.userName = userName;
        this.hashTags = hashTags;
    }
}
