// Replacement for the EPG grid library (com.sgerges.epgview), which is not served here; written for this
// app from its callers. EPGLayout: the guide's geometry. It turns the adapter's rows and programme times
// into frames in content coordinates: x counts from the guide's start time (minuteWidth pixels a minute),
// y from the top of the first row; the time row and the channel column keep only their own axis.
package com.sgerges.epgview.core;

import android.graphics.Rect;

import java.util.Map;

public class EPGLayout {

    /** Sizes in pixels, from the EPGView attributes. */
    public static class Params {
        public int channelCellWidth;
        public int channelRowHeight;
        public int minuteWidth;
        public int timeLineHeight;
    }

    static final int PROGRAM = 0, CHANNEL = 1, TIME = 2, NOW_HEAD = 3;
    static final long TIME_CELL_MILLIS = 30 * 60 * 1000L;

    private final Params params = new Params();
    private long startTime;
    private long endTime;

    public Params getLayoutParams() {
        return params;
    }

    int timeToX(long time) {
        return (int) ((time - startTime) * params.minuteWidth / 60_000L);
    }

    long xToTime(int x) {
        return startTime + x * 60_000L / Math.max(1, params.minuteWidth);
    }

    /** The x of the current time. */
    public int detectNowLeft() {
        return timeToX(System.currentTimeMillis());
    }

    /** The x where the time cell holding the current time starts (0 before the guide's start). */
    int nowCellLeft() {
        long now = Math.max(startTime, System.currentTimeMillis());
        return timeToX(startTime + (now - startTime) / TIME_CELL_MILLIS * TIME_CELL_MILLIS);
    }

    int getContentWidth() {
        return Math.max(0, timeToX(endTime));
    }

    int getContentHeight(EPGAdapter<?, ?> adapter) {
        return adapter == null ? 0 : adapter.getNumberOfChannels() * params.channelRowHeight;
    }

    /** Fills frames with the time cells (one per half hour), the channel cells and the programme cells. */
    void computeFrames(EPGAdapter<?, ?> adapter, Map<AbsLayoutContainer.Cell, Rect> frames) {
        frames.clear();
        if (adapter == null) return;
        startTime = adapter.getViewStartTime("");
        endTime = adapter.getViewEndTime();
        int width = getContentWidth();
        int k = 0;
        for (long t = startTime; t < endTime; t += TIME_CELL_MILLIS, k++) {
            frames.put(new AbsLayoutContainer.Cell(TIME, 0, k),
                    new Rect(timeToX(t), 0, timeToX(Math.min(t + TIME_CELL_MILLIS, endTime)), params.timeLineHeight));
        }
        for (int c = 0; c < adapter.getNumberOfChannels(); c++) {
            int top = c * params.channelRowHeight;
            int bottom = top + params.channelRowHeight;
            frames.put(new AbsLayoutContainer.Cell(CHANNEL, c, 0), new Rect(0, top, params.channelCellWidth, bottom));
            for (int p = 0; p < adapter.getNumberOfProgramsAt(c); p++) {
                int left = Math.max(0, timeToX(adapter.getStartTimeForProgramAt(c, p)));
                int right = Math.min(width, timeToX(adapter.getEndTimeForProgramAt(c, p)));
                if (right > left) frames.put(new AbsLayoutContainer.Cell(PROGRAM, c, p), new Rect(left, top, right, bottom));
            }
        }
        placeNowHead(frames);
    }

    /** Puts the now line's head, a square as high as the time row, centred on the current time. */
    void placeNowHead(Map<AbsLayoutContainer.Cell, Rect> frames) {
        int x = detectNowLeft();
        int half = params.timeLineHeight / 2;
        frames.put(new AbsLayoutContainer.Cell(NOW_HEAD, 0, 0), new Rect(x - half, 0, x + half, params.timeLineHeight));
    }
}
