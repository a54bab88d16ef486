package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

/**
 * Per-view log record. Times are Unix epoch milliseconds, and playhead positions are milliseconds
 * into the content.
 */
public interface Payload {
    /** Returns the last play head position in this content's duration in milliseconds. */
    long getPlayheadEnd();

    /**
     * Returns a unique ID generated for this view session.
     */
    String getViewId();

    /** Set whether this session originated from debug mode */
    void setDebug(boolean debug);

    /** Set the Model Identifier of the device running the app. */
    void setDeviceModel(String model);

    /** Set the end time in Unix/Linux time milliseconds */
    void setEndTime(long endTime);

    /** Phone network location. */
    void setHasLocation(boolean hasLocation);

    /**
     * Counterpart of getPlayheadEnd, in the same milliseconds.
     */
    void setPlayheadEnd(long value);

    /** Set the play head position in this content's duration in milliseconds. */
    void setPlayheadStart(long value);

    /** Set the start time in Unix/Linux time milliseconds */
    void setStartTime(long startTime);

    /** Set the duration of the content item that has been viewed */
    void setViewDuration(long value);
}
