/*
 * Gson target for one group in the live events listing. It holds a display name, group, app, type
 * and page ids, a category id kept as a string, a target string, an order value and the EventItem
 * entries in the group. The fields are public and mutable and also have getters, so callers can
 * read them either way.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.liveeventsnew;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem;

import java.util.List;

public class LiveEventResponseItem {

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("groupId")
    public int groupId;

    @SerializedName("appId")
    public int appId;

    @SerializedName("typeId")
    public int typeId;

    @SerializedName("pageId")
    public int pageId;

    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("target")
    public String target;

    @SerializedName("order")
    public int order;

    /**
     * Null when the JSON has no liveEvents, because Gson leaves absent fields unset and no default
     * is given here.
     */
    @SerializedName("liveEvents")
    public List<EventItem> liveEvents;

    public String getDisplayName() {
        return displayName;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getAppId() {
        return appId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getPageId() {
        return pageId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTarget() {
        return target;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Declared final, so subclasses cannot override it; it returns the field's own list.
     */
    public final List<EventItem> getLiveEvents() {
        return liveEvents;
    }

    @Override
    public String toString() {
        // Puts every value, numbers included, in single quotes with no space after the commas. The
        // event list is printed through its own toString.
        return
                "LiveEventResponseItem{" +
                        "displayName = '" + displayName + '\'' +
                        ",groupId = '" + groupId + '\'' +
                        ",appId = '" + appId + '\'' +
                        ",typeId = '" + typeId + '\'' +
                        ",pageId = '" + pageId + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",target = '" + target + '\'' +
                        ",order = '" + order + '\'' +
                        ",liveEvents = '" + liveEvents + '\'' +
                        "}";
    }
}
