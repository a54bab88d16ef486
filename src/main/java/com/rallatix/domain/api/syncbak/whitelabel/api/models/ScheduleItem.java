/*
 * Holds one program slot from a schedule, read by Gson (the blackout key maps to isBlackedOut) and
 * handed to the player as a media source keyed by programId. Start times and durations are in
 * seconds and are compared against util's clock to decide expiry and live status, while
 * millisRemaining converts to milliseconds against the system clock.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.whitelabel.api.util;
import com.rallatix.player.DwidioMediaSource;

public class ScheduleItem implements DwidioMediaSource.Media {
    public final int programId;

    public final String name, description, episodeTitle;

    public final long startTime, duration,
            originalStartTime, originalDuration;

    @SerializedName("blackout")
    public final boolean isBlackedOut;

    public final boolean loop;

    /**
     * Placeholder with programId 0 and zero start and duration, so its end time is 0, hasExpired
     * is true once the clock is past zero, and isLive is false.
     */
    public static final ScheduleItem
            emptySchedule = new ScheduleItem(0,
            "Not currently streaming", "", "",
            0, 0, false, false, 0, 0);

    public long getOriginalEndTime() {
        return originalStartTime + originalDuration;
    }

    public long getEndTime() {
        return startTime + duration;
    }

    public boolean hasExpired() {
        return getEndTime() <= util.getSystemTimeInSeconds();
    }

    /**
     * Live needs the start reached, the end not reached, and neither looping nor blackout; for
     * example, start 100 with duration 60 is live for clock values 100 through 159.
     */
    public boolean isLive() {
        return (startTime <= util.getSystemTimeInSeconds() &&
                !hasExpired() && !loop && !isBlackedOut);
    }

    /**
     * Turns the end time into milliseconds and goes negative once the end has passed; start 100
     * and duration 60 at 150000 ms gives 10000.
     */
    public long millisRemaining() {
        return (startTime + duration) * 1000 - System.currentTimeMillis();
    }

    public ScheduleItem(final int programId, final String name, final String description,
                        final String episodeTitle, final long startTime, final long duration,
                        final boolean isBlackedOut, final boolean loop, final long originalStartTime,
                        final long originalDuration) {
        this.programId = programId;
        this.name = name;
        this.description = description;
        this.episodeTitle = episodeTitle;
        this.startTime = startTime;
        this.duration = duration;
        this.isBlackedOut = isBlackedOut;
        this.loop = loop;
        this.originalStartTime = originalStartTime;
        this.originalDuration = originalDuration;
    }

    @Override
    public int getMediaSourceId() {
        return programId;
    }
}
