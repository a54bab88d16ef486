/*
 * Response that holds inactive channels from the inactiveChannels key and finds one by channelId.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiResponse;

import java.util.List;

public class InactiveChannelsResponse extends ApiResponse {
    @SerializedName("inactiveChannels") public final List<InactiveChannel> channels;

    /**
     * Linear scan that returns the first entry whose channelId matches, or null. A null list
     * throws when size() is called on it.
     */
    public InactiveChannel find(int channelId) {
        for (int i = 0, size = channels.size(); i < size; ++i) {
            InactiveChannel channel = channels.get(i);
            if (channel.channelId == channelId) {
                return channel;
            }
        }
        return null;
    }

    public InactiveChannelsResponse(List<InactiveChannel> channels) {
        this.channels = channels;
    }
}
