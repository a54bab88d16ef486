package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.internal.ApiResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Channel;

import java.util.List;

public class ChannelsResponse extends ApiResponse {

    public final List<Channel> channels;

    /**
     * Linear scan that returns the first channel with this mediaId, or null when none matches.
     */
    public Channel find(final int mediaId) {
        final int count = channels.size();

        for (int i = 0; i < count; i++) {
            Channel channel = channels.get(i);
            if (channel.mediaId == mediaId) {
                return channel;
            }
        }

        return null;
    }

    public ChannelsResponse(final List<Channel> channels) {
        this.channels = channels;
    }
}
