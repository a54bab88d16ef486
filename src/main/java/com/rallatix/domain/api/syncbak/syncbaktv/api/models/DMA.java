package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

public final class DMA {
    @SerializedName("ID")
    public final int id;
    @SerializedName("Name")
    public final String name;
    @SerializedName("Latitude")
    public final double latitude;
    @SerializedName("Longitude")
    public final double longitude;

    public DMA(final int id, final String name, final double latitude, final double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Haversine great-circle distance in kilometres. Example: two points one degree of latitude
     * apart on the same meridian give 6371 × π/180 ≈ 111.2 km.
     */
    public static double distanceTo(final DMA a ,final DMA b){
        double R = 6371; // in km
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double aLat = Math.toRadians(a.latitude);
        double bLat = Math.toRadians(b.latitude);

        double a1 = Math.sin(dLat/2) * Math.sin(dLat/2);
        double c1 = Math.cos(aLat) * Math.cos(bLat) * Math.sin(dLon/2) * Math.sin(dLon/2);

        double a2 = a1 + c1;
        // The atan2 form stays stable for very close and nearly opposite points.
        double c2 = 2 * Math.atan2(Math.sqrt(a2), Math.sqrt(1-a2));
        return (R * c2);
    }
}
