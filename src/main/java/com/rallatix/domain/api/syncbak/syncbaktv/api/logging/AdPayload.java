package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

/**
 * Per-ad log record. Durations are whole milliseconds held as int, so callers narrow double
 * durations before setting them.
 */
public interface AdPayload {
    /** Returns the length of the advertisement, in milliseconds. */
    int getAdDuration();

    /** Sets the length of the advertisement, in milliseconds. */
    void setAdDuration(int duration);

    /** Sets the index number of the advertisement within the ad pod. */
    void setAdId(int index);

    /** Sets the provider's advertisement key */
    void setAdKey(String key);

    /** Sets the index number of the ad pod. */
    void setAdPodId(int index);

    /** Sets whether or not the advertisement was skipped. */
    void setAdSkipped(boolean skipped);

    /** Set whether this session originated from debug mode */
    void setDebug(boolean debug);

    /** Set a human readable message for errors that occurred during ad playback. */
    void setErrorMessage(String message);

    /** Set the duration of the content item that has been viewed */
    void setPlaybackDuration(long value);

    /**
     * Links the ad to the content it played against.
     */
    void setContentId(int contentId);

    /**
     * Ties the ad to the view it ran in.
     */
    void setContentViewEventId(String contentViewEventId);
}
