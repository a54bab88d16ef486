/*
 * Describes one image entry with an id, a size label, a type id and a url, filled by Gson from the
 * named JSON keys and restorable from a Parcel. Parceling alternates int and string fields. The
 * parcel constructor must read them in the same int, string, int, string order that writeToParcel
 * uses.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImagesItem implements Parcelable {
    @SerializedName("imageId")
    private int imageId;

    @SerializedName("size")
    private String size;

    @SerializedName("typeId")
    private int typeId;

    @SerializedName("url")
    private String url;

    /**
     * Reads imageId, size, typeId and url in write order. A null size or url written on the other
     * side comes back as null.
     */
    protected ImagesItem(Parcel in) {
        imageId = in.readInt();
        size = in.readString();
        typeId = in.readInt();
        url = in.readString();
    }

    public static final Creator<ImagesItem> CREATOR = new Creator<ImagesItem>() {
        @Override
        public ImagesItem createFromParcel(Parcel in) {
            return new ImagesItem(in);
        }

        @Override
        public ImagesItem[] newArray(int size) {
            return new ImagesItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeString(size);
        dest.writeInt(typeId);
        dest.writeString(url);
    }

    public int getImageId() {
        return imageId;
    }

    public String getSize() {
        return size;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

}
