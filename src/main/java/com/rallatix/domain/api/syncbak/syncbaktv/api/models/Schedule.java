/*
 * Holds a station's ordered schedule items and finds the current, currently live and next item
 * against util.getSystemTimeInSeconds. getCurrentScheduleItem, and so isLive, first drops expired
 * items from the head, changing items as a side effect.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.syncbaktv.api.util;

import java.util.ArrayList;
import java.util.List;

public class Schedule {
  @SerializedName("stationId") public int stationId;
  @SerializedName("schedule") public ArrayList<ScheduleItem> items;

  /**
   * Copies the given list into a fresh ArrayList; a null list makes addAll throw
   * NullPointerException.
   */
  public Schedule(List<ScheduleItem> items, int stationId) {
    this.items = new ArrayList<>();
    this.items.addAll(items);
    this.stationId = stationId;
  }

  public boolean hasItems() {
    return (items != null && items.isEmpty() == false);
  }

  /**
   * With now = 1000 and items A (expired), B (start 950), C (start 1200), A is trimmed away and B
   * is returned; if every remaining item starts after now, the result is null.
   */
  public ScheduleItem getCurrentScheduleItem() {
    ScheduleItem item = null;
    if (hasItems() == false) {
      return null;
    }
    trimSchedule();

    for (ScheduleItem scheduleItem : items) {
      if (scheduleItem.hasExpired() || scheduleItem.getStartTime() > util.getSystemTimeInSeconds()) {
        continue;
      }
      item = scheduleItem;
      break;
    }
    return item;
  }

  /**
   * Neither trims nor checks hasItems, and also requires now to be at or before the item's end
   * time, so B ending at 990 is skipped at now = 1000.
   */
  public ScheduleItem getCurrentLiveScheduleItem() {
    long nowSeconds = util.getSystemTimeInSeconds();
    ScheduleItem item = null;
    for (ScheduleItem scheduleItem : items) {
      if (scheduleItem.hasExpired() || scheduleItem.getStartTime() > nowSeconds || nowSeconds > scheduleItem.getEndtime()) {
        continue;
      }
      item = scheduleItem;
      break;
    }
    return item;
  }
  /**
   * Picks the first non-expired item starting strictly after now, so an item starting exactly now
   * counts as current, not next.
   */
  public ScheduleItem getNextLiveScheduleItem() {
    long nowSeconds = util.getSystemTimeInSeconds();
    ScheduleItem item = null;
    for (int x = 0; x < items.size(); x++){
      ScheduleItem scheduleItem = items.get(x);
      if (scheduleItem.hasExpired() || scheduleItem.getStartTime() <= nowSeconds) {
        continue;
      }
      item = scheduleItem;
      break;
    }
    return item;
  }
  /**
   * Removes the expired items at the head of the schedule.
   */
  private void trimSchedule() {

    if (hasItems() == false) {
      return;
    }
    List<ScheduleItem> expiredItems = new ArrayList<>(5);

    for (ScheduleItem item : items) {
      if (item.hasExpired() == false) {
        // we know there cannot be an expired item below a non-expired one.
        break;
      }
      expiredItems.add(item);
    }

    if (expiredItems.size() > 0) {
      items.removeAll(expiredItems);
    }
  }

  public boolean isLive() {
    ScheduleItem current = hasItems() ? getCurrentScheduleItem() : null;
    return current != null && current.isLive();
  }

  /**
   * Any non-empty schedule counts as looping, which makes isOnAir true whenever items exist.
   */
  public boolean isLooping() {
    return hasItems();
  }

  public boolean isOnAir() {
    return isLive() || isLooping();
  }

  public void setIsLoopedSchedule(boolean isLoopedSchedule) {
  }

  @Override public String toString() {
    return "Schedule{" +
        "stationId=" + stationId +
        ", items=" + items +
        '}';
  }
}
