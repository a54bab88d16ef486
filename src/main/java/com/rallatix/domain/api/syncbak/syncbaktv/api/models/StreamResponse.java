/*
 * Mutable Gson target for a playback reply: playlistUrl is read into url, along with ads, a
 * session id and the run time.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamResponse {
    @SerializedName("playlistUrl")
    public String url;
    public List<AdSlot> ads;
    public String sessionId;
    public double runTime;
}
