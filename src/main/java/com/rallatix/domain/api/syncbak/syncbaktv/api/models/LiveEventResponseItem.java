/*
 * Gson-mapped group of live events from the API: display and ordering fields plus a list of
 * EventItem entries. Fields are public and also have getters; with no defaults, missing keys leave
 * Strings and the list null and ints 0.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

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
     * Hands back the list field itself, not a copy, so changes made through it show up in this
     * item; it is null when the JSON had no liveEvents key.
     */
    public final List<EventItem> getLiveEvents() {
        return liveEvents;
    }

    @Override
    public String toString() {
        // Every value, ints included, is wrapped in single quotes, and the list prints through its
        // own toString.
        return "LiveEventResponseItem{" +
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
