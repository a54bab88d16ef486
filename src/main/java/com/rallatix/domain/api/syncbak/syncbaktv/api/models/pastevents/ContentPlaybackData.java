/*
 * Gson target describing how to play past content: a playlist URL, ad entries, a vmap URL, the run
 * time, a session id and trickplay data. Each field has a plain getter and setter with no checks.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentPlaybackData {

    /**
     * Null when the JSON has no trickplay object. When present, it holds a base URL and the sd and
     * hd entries.
     */
    @SerializedName("trickplay")
    private Trickplay trickplay;

    @SerializedName("playlistUrl")
    private String playlistUrl;

    @SerializedName("ads")
    private List<AdsItem> ads;

    @SerializedName("vmapUrl")
    private String vmapUrl;

    /**
     * A primitive, so it stays 0.0 when the JSON leaves runTime out.
     */
    @SerializedName("runTime")
    private double runTime;

    @SerializedName("sessionId")
    private String sessionId;

    public void setAds(List<AdsItem> ads) {
        this.ads = ads;
    }

    public List<AdsItem> getAds() {
        return ads;
    }

    public void setPlaylistUrl(String playlistUrl) {
        this.playlistUrl = playlistUrl;
    }

    public String getPlaylistUrl() {
        return playlistUrl;
    }

    public void setVmapUrl(String vmapUrl) {
        this.vmapUrl = vmapUrl;
    }

    public String getVmapUrl() {
        return vmapUrl;
    }

    public void setTrickplay(Trickplay trickplay) {
        this.trickplay = trickplay;
    }

    public Trickplay getTrickplay() {
        return trickplay;
    }

    public void setRunTime(double runTime) {
        this.runTime = runTime;
    }

    public double getRunTime() {
        return runTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
