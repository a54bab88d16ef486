/*
 * Immutable location snapshot holding a provider string, coordinates, accuracy and age.
 * UNKNOWN_LOCATION is a shared sentinel with zero values and age -1, which the settings treat as
 * having no location.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api;

public final class SyncbakTvLocation {

	public static final String PROVIDER_GPS = "provider:gps";
	public static final String PROVIDER_NETWORK = "provider:network";
	public static final String PROVIDER_PASSIVE = "provider:passive";

	/**
	 * hasLocation checks by reference, so mark an unknown location with this instance itself.
	 */
	public static final SyncbakTvLocation UNKNOWN_LOCATION =
			new SyncbakTvLocation("UNKNOWN", 0, 0, 0, -1);

	public final String provider;
    public final double latitude;
    public final double longitude;
	public final float accuracy;
    public final long age;

	public SyncbakTvLocation(String provider, double latitude, double longitude, float accuracy, long age) {
		this.provider = provider;
    	this.latitude = latitude;
    	this.longitude = longitude;
    	this.accuracy = accuracy;
    	this.age = age;
    }

    @Override
    public String toString() {
    	return "SyncbakTvLocation{"
    			+ "provider='" + provider + "'"
    			+ "latitude=" + latitude
				+ "longitude=" + longitude
				+ "accuracy=" + accuracy
				+ "age=" + age
				+ "}";
    }
}
