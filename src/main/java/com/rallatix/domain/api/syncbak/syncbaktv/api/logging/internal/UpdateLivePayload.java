/*
 * An immutable live update record: all four fields are final and set only by the constructor.
 * Every setter, including setDebug, ignores its argument, so debug stays as constructed. getViewId
 * returns the session id, getPlayheadEnd returns 0, and toString returns an empty string. Here
 * channelId and mediaId are strings, whereas in LivePayload they are ints.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

public final class UpdateLivePayload implements Payload {

    public final String playbackSessionId;
    public final boolean debug;
    public final String channelId;
    public final String mediaId;

    public UpdateLivePayload(String playbackSessionId, boolean debug, String channelId, String mediaId) {
        this.playbackSessionId = playbackSessionId;
        this.debug = debug;
        this.channelId = channelId;
        this.mediaId = mediaId;
    }

    @Override
    public String getViewId() {
        return playbackSessionId;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void setStartTime(long ms) {

    }

    @Override
    public void setEndTime(long ms) {

    }

    @Override
    public void setDeviceModel(String model) {

    }

    @Override
    public void setHasLocation(boolean localized) {

    }

    @Override
    public void setViewDuration(long duration) {

    }

    @Override
    public void setPlayheadStart(long playhead) {

    }

    @Override
    public void setPlayheadEnd(long playhead) {

    }

    @Override
    public long getPlayheadEnd() {
        // No playhead is tracked, so this is always 0.
        return 0;
    }

    @Override
    public String toString() {
        return "";
    }
}
