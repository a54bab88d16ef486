package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

import java.util.UUID;

/**
 * Playback summary for one on-demand view. Each instance gets its own random view id.
 */
public class VodPayload implements Payload {

    public final String contentViewEventId = UUID.randomUUID()
            .toString();
    public String userId = "";
    public int mediaId;
    public int channelId;
    public long playbackStart;
    public long playbackDuration;
    public long playbackEnd;
    public boolean localized;
    public String deviceModel;
    public long playheadMinimum;
    public long playheadMaximum;
    public boolean debug = true;
    //Only allow minimum to be set once
    private transient boolean playheadMinimumSet = false;

    @Override
    public String getViewId() {
        return contentViewEventId;
    }

    @Override
    public void setDebug(final boolean debug) {
        this.debug = debug;
    }

    /**
     * The first nonzero start time wins. A call with 0 leaves the slot open for a later call.
     */
    @Override
    public void setStartTime(final long startTime) {
        if (playbackStart == 0) {
            playbackStart = startTime;
        }
    }

    /**
     * Same rule as the start time: only the first nonzero end time is kept.
     */
    @Override
    public void setEndTime(final long endTime) {
        if (playbackEnd == 0) {
            playbackEnd = endTime;
        }
    }

    @Override
    public void setDeviceModel(final String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public void setHasLocation(final boolean hasLocation) {
        localized = hasLocation;
    }

    @Override
    public void setViewDuration(final long duration) {
        playbackDuration = duration;
    }

    /**
     * Only the first call counts, even when start is 0. The flag is transient, so Gson and Java
     * serialization leave it out.
     */
    @Override
    public void setPlayheadStart(final long start) {
        //Only allow set of min once
        if (!playheadMinimumSet) {
            playheadMinimumSet = true;
            playheadMinimum = start;
        }
    }

    /**
     * Keeps the running maximum. It starts at 0, so negative ends are never stored.
     */
    @Override
    public void setPlayheadEnd(final long end) {
        if (end > playheadMaximum) {
            playheadMaximum = end;
        }
    }

    @Override
    public long getPlayheadEnd() {
        return playheadMaximum;
    }

    @Override
    public String toString() {
        return "";
    }
}
