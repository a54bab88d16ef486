/*
 * Gson target for a details response that maps each JSON key named in @SerializedName onto a
 * field; callers read the parsed result through getters, and nothing here changes the fields after
 * parsing.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvoddetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PubVodDetails {

    /**
     * The element type is Object, so Gson fills this list with generic values such as maps, lists,
     * strings or doubles.
     */
    @SerializedName("ads")
    private List<Object> ads;
    @SerializedName("markets")
    private List<MarketsItem> markets;
    @SerializedName("streams")
    private List<StreamsItem> streams;
    /**
     * When a key is missing, primitive fields keep their Java defaults (0 or false), while the
     * lists stay null.
     */
    @SerializedName("serverTime")
    private int serverTime;
    @SerializedName("isAuthenticated")
    private boolean isAuthenticated;
    @SerializedName("isSubstitute")
    private boolean isSubstitute;

    public List<Object> getAds() {
        return ads;
    }

    public List<MarketsItem> getMarkets() {
        return markets;
    }

    public List<StreamsItem> getStreams() {
        return streams;
    }

    public int getServerTime() {
        return serverTime;
    }

    public boolean isIsAuthenticated() {
        return isAuthenticated;
    }

    public boolean isIsSubstitute() {
        return isSubstitute;
    }

    @Override
    public String toString() {
        // Nested entries are printed through each list element's own toString, such as
        // StreamsItem's.
        return "PubVodDetails{"
                + "ads=" + ads
                + ", markets=" + markets
                + ", streams=" + streams
                + ", serverTime=" + serverTime
                + ", isAuthenticated=" + isAuthenticated
                + ", isSubstitute=" + isSubstitute
                + "}";
    }
}
