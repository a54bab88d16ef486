/*
 * Describes one stream entry of the details response as parsed by Gson, exposing the type, the URL
 * and the ad-break metadata URL through getters, plus a toString that quotes the string fields.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvoddetails;

import com.google.gson.annotations.SerializedName;

public class StreamsItem{

    @SerializedName("adBreakMetadataUrl")
    private String adBreakMetadataUrl;
    /**
     * This field becomes 0 when the JSON omits it, so a real 0 cannot be told apart from a missing
     * value.
     */
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("typeDescription")
    private String typeDescription;
    @SerializedName("urlCreator")
    private String urlCreator;
    @SerializedName("url")
    private String url;

    public String getAdBreakMetadataUrl() {
        return adBreakMetadataUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public String getUrlCreator() {
        return urlCreator;
    }

    public String getUrl() {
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
