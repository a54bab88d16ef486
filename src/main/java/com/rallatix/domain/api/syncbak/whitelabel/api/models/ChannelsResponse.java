/*
 * Response that holds the channel list and finds a channel by media id with a linear search.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiResponse;

import java.util.List;

public class ChannelsResponse extends ApiResponse {
    public final List<Channel> channels;
    /**
     * Returns the first channel whose mediaId matches, or null if none does. The list must be
     * non-null, because size() is called on it.
     */
    public Channel find(int mediaId) {
        for (int i = 0, size = channels.size(); i < size; ++i) {
            Channel channel = channels.get(i);
            if (channel.mediaId == mediaId) {
                return channel;
            }
        }
        return null;
    }

    public ChannelsResponse(List<Channel> channels) {
        this.channels = channels;
    }
}
