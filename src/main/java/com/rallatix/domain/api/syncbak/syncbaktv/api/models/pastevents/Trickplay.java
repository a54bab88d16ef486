/*
 * Gson holder that groups a base URL with Sd and Hd entries, each of which carries one bif string.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents;

import com.google.gson.annotations.SerializedName;

public class Trickplay {

    @SerializedName("baseUrl")
    private String baseUrl;

    /**
     * Null when the JSON has no sd object. The setters and getters do no checks.
     */
    @SerializedName("sd")
    private Sd sd;

    @SerializedName("hd")
    private Hd hd;

    public void setSd(Sd sd) {
        this.sd = sd;
    }

    public Sd getSd() {
        return sd;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setHd(Hd hd) {
        this.hd = hd;
    }

    public Hd getHd() {
        return hd;
    }
}
