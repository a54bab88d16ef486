/*
 * Ordered list of schedule items with queries for the current item, the next live item, and
 * whether the schedule is live, looping or on air. Looking up the current item first removes the
 * leading run of expired items, so the list must be modifiable and later queries see it shorter.
 * isLive, isLooping and isOnAir all go through that lookup.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Schedule {
    @SerializedName("stationId") public int stationId;
    @SerializedName("schedule") public final List<ScheduleItem> items;

    public Schedule(List<ScheduleItem> items) {
        this.items = items;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public ScheduleItem getCurrentScheduleItem() {
        if (!hasItems())
            return null;

        trimSchedule();

        ScheduleItem item = null;

        for (ScheduleItem scheduleItem : items) {
            if (scheduleItem.hasExpired()) {
                continue;
            }

            item = scheduleItem;
            break;
        }

        return item;
    }

    /**
     * Returns the first unexpired item that is neither a loop nor blacked out, or null. It does
     * not trim the list.
     */
    public ScheduleItem getNextLiveScheduleItem() {
        for (ScheduleItem scheduleItem : items) {
            if (scheduleItem.hasExpired()) continue;

            if (!scheduleItem.loop && !scheduleItem.isBlackedOut) {
                return scheduleItem;
            }
        }
        return null;
    }

    public void setIsLoopedSchedule(boolean isOffairProfileLooped) {
    }

    private void trimSchedule() {
        if (!hasItems())
            return;

        // Collects only the leading expired items. For expired, expired, current, expired, only
        // the first two are collected and removed.
        List<ScheduleItem> expiredItems = new ArrayList<>(5);

        for (ScheduleItem scheduleItem : items) {
            if (!scheduleItem.hasExpired()) {
                break;
            }

            expiredItems.add(scheduleItem);
        }

        if (expiredItems.size() > 0) {
            items.removeAll(expiredItems);
        }
    }

    public boolean isLive() {
        if (!hasItems())
            return false;

        // every item may have expired and been trimmed away
        ScheduleItem currentScheduleItem = getCurrentScheduleItem();
        return currentScheduleItem != null && currentScheduleItem.isLive();
    }

    public boolean isLooping() {
        ScheduleItem currentScheduleItem = getCurrentScheduleItem();
        // Looping means the current item is a loop item that is not blacked out.
        return hasItems() && currentScheduleItem.loop && !currentScheduleItem.isBlackedOut;
    }

    /**
     * On air covers both a live current item and a looping, non-blacked-out one.
     */
    public boolean isOnAir() { return isLive() || isLooping(); }
}
