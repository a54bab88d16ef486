/*
 * Holds the parsed body of a VOD details response. Gson fills each private field by reflection
 * from the JSON key named in its @SerializedName, and there are no setters. Each getter returns
 * the stored value as is, so a list is the one Gson built and is null when its key was absent.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models.pubvoddetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PubVodDetails {

    /**
     * The element type is Object, so Gson turns each ad entry into generic maps, lists, strings or
     * numbers rather than a typed model.
     */
    @SerializedName("ads")
    private List<Object> ads;

    @SerializedName("markets")
    private List<MarketsItem> markets;

    @SerializedName("streams")
    private List<StreamsItem> streams;

    @SerializedName("serverTime")
    private int serverTime;

    @SerializedName("isAuthenticated")
    private boolean isAuthenticated;

    @SerializedName("isSubstitute")
    private boolean isSubstitute;

    public List<Object> getAds(){
        return ads;
    }

    public List<MarketsItem> getMarkets(){
        return markets;
    }

    public List<StreamsItem> getStreams(){
        return streams;
    }

    public int getServerTime(){
        return serverTime;
    }

    public boolean isIsAuthenticated(){
        return isAuthenticated;
    }

    public boolean isIsSubstitute(){
        return isSubstitute;
    }

    @Override
    public String toString(){
        return
                "PubVodDetails{" +
                        "ads=" + ads +
                        ", markets=" + markets +
                        ", streams=" + streams +
                        ", serverTime=" + serverTime +
                        ", isAuthenticated=" + isAuthenticated +
                        ", isSubstitute=" + isSubstitute +
                        "}";
    }
}
