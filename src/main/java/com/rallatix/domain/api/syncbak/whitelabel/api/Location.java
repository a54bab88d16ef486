/*
 * Immutable location reading with provider, coordinates, accuracy and age, plus a sentinel for
 * when no location is known.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

public final class Location {

    /**
     * Sentinel coordinates -91 and -181 lie outside valid latitude and longitude ranges;
     * ClientData recognises it by the UNKNOWN provider instead.
     */
    public static final Location UNKNOWN_LOCATION = new Location("UNKNOWN", -91, -181, 0, -1);

    public static final String PROVIDER_GPS = "p:gps";
    public static final String PROVIDER_WIFI = "p:wifi";
    public static final String PROVIDER_PASSIVE = "p:passive";

    public final String provider;
    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final long age;
    /**
     * No range checks; values are stored as given.
     */
    public Location(String provider, double latitude, double longitude, float accuracy, long age){
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.age = age;
    }

    @Override
    public String toString() {
        return "Location{" +
                "provider='" + provider + '\'' +
                "latitude=" + latitude +
                "longitude=" + longitude +
                "accuracy=" + accuracy +
                "age=" + age +
                '}';
    }
}
