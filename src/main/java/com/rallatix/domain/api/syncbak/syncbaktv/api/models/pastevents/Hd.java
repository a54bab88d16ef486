/*
 * Gson holder for a single bif string read from the JSON field of that name, with a getter and a
 * setter.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pastevents;

import com.google.gson.annotations.SerializedName;

public class Hd {

    @SerializedName("bif")
    private String bif;

    public void setBif(String bif) {
        this.bif = bif;
    }

    public String getBif() {
        return bif;
    }
}
