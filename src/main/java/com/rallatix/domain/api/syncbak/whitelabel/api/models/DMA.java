/*
 * Market area point with an id, name and coordinates read from PascalCase JSON keys, plus a static
 * great-circle distance between two points.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

public final class DMA {
    @SerializedName("ID") public final int id;
    @SerializedName("Name") public final String name;

    @SerializedName("Latitude") public final double latitude;
    @SerializedName("Longitude") public final double longitude;

    public DMA(int id, String name, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Haversine distance in kilometres with an Earth radius of 6371. Two points one degree of
     * latitude apart on the same meridian give about 111.2. The result is the same in either
     * order, and it is zero for identical coordinates.
     */
    public static double distanceTo(DMA dma1, DMA dma2) {
        final int R = 6371;

        double dLat = Math.toRadians(dma2.latitude - dma1.latitude);
        double dLon = Math.toRadians(dma2.longitude - dma1.longitude);
        double lat1 = Math.toRadians(dma1.latitude);
        double lat2 = Math.toRadians(dma2.latitude);

        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(lat1) * Math.cos(lat2) *
                Math.sin(dLon / 2) * Math.sin(dLon / 2);

        // atan2 of sqrt(a) and sqrt(1 - a) yields the central angle in radians.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return R * c;
    }
}
