package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdPayload;

import java.util.UUID;

/**
 * Ad playback record linked to a content view through contentViewEventId. Each instance gets its
 * own random ad view id.
 */
public final class WhitelabelAdPayload implements AdPayload {

    public String adViewEventId = UUID.randomUUID().toString();
    public String contentViewEventId;
    public String adKey = "";
    public int adBreakId = 0;
    public int adSlotId = 0;
    public int mediaId = 0;
    public int videoClipId = 0;
    /**
     * Stays -1 until setAdDuration is called.
     */
    public int adDuration = -1;
    public long playbackDuration = 0;
    public boolean adSkipped = false;
    public boolean debug = true;
    public String errorMessage;

    /**
     * viewId is stored as given, so null links the ad to no view.
     */
    public WhitelabelAdPayload(final String viewId) {
        this.contentViewEventId = viewId;
    }

    @Override
    public void setDebug(final boolean debug) {
        this.debug = debug;
    }

    /**
     * Content id and clip id exclude each other: setting one zeroes the other.
     */
    @Override
    public void setContentId(final int id) {
        mediaId = id;
        videoClipId = 0;
    }

    /**
     * Mirror of setContentId. Whichever of the two is called last decides which id is sent.
     */
    public void setClipId(final int id) {
        videoClipId = id;
        mediaId = 0;
    }

    @Override
    public void setContentViewEventId(final String contentViewEventId) {
        this.contentViewEventId = contentViewEventId;
    }

    @Override
    public void setAdSkipped(final boolean adSkipped) {
        this.adSkipped = adSkipped;
    }

    @Override
    public void setAdPodId(final int adBreakIndex) {
        adBreakId = adBreakIndex;
    }

    @Override
    public void setAdId(final int adIndex) {
        adSlotId = adIndex;
    }

    @Override
    public void setAdKey(final String adKey) {
        this.adKey = adKey;
    }

    @Override
    public void setAdDuration(final int adDuration) {
        this.adDuration = adDuration;
    }

    @Override
    public int getAdDuration() {
        return adDuration;
    }

    @Override
    public void setPlaybackDuration(final long playbackDuration) {
        this.playbackDuration = playbackDuration;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "";
    }
}
