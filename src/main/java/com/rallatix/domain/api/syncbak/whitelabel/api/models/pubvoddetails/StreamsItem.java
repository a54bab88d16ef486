/*
 * One entry of the streams array in a VOD details response, filled by Gson from the keyed JSON
 * fields and read back through plain getters that return the stored values unchanged.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models.pubvoddetails;

import com.google.gson.annotations.SerializedName;

public class StreamsItem {

    @SerializedName("adBreakMetadataUrl")
    private String adBreakMetadataUrl;

    /**
     * A missing typeId key leaves the int at its default of 0, so 0 cannot be told apart from an
     * absent value, while the string fields stay null instead.
     */
    @SerializedName("typeId")
    private int typeId;

    @SerializedName("typeDescription")
    private String typeDescription;

    @SerializedName("urlCreator")
    private String urlCreator;

    @SerializedName("url")
    private String url;

    public String getAdBreakMetadataUrl(){
        return adBreakMetadataUrl;
    }

    public int getTypeId(){
        return typeId;
    }

    public String getTypeDescription(){
        return typeDescription;
    }

    public String getUrlCreator(){
        return urlCreator;
    }

    public String getUrl(){
        return url;
    }

    @Override
    public String toString(){
        return
                "StreamsItem{" +
                        "adBreakMetadataUrl='" + adBreakMetadataUrl + '\'' +
                        ", typeId=" + typeId +
                        ", typeDescription='" + typeDescription + '\'' +
                        ", urlCreator='" + urlCreator + '\'' +
                        ", url='" + url + '\'' +
                        "}";
    }
}
