/*
 * Keeps the per-client values that requests need: key and secret, device id, device and platform
 * codes, location, app version, a debug flag and a clock offset to the server. The api client
 * creates one instance and then fills in the player device type, OS id and app version through
 * setters. The location and app-version setters are protected, so only this package and subclasses
 * can change them. setDrift stores the gap between server time and local time, and
 * getOffsetTimeInSeconds adds that gap back to local time.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class ApiSettings {

    private String apiKey;
    private String apiSecret;
    private String deviceId;
    private int deviceType = C.DEVICE_TV;
    private int platformType = C.PLATFORM_ANDROID_TV;
    private String platform = C.ANDROID_TV_PLATFORM;
    private boolean debugModeEnabled = false;
    /**
     * Seconds to add to local time to get server time; it is zero until setDrift is called.
     */
    private long timeDrift;
    /**
     * Starts as the UNKNOWN_LOCATION sentinel rather than null; hasLocation treats both as having
     * no location.
     */
    private SyncbakTvLocation currentLocation = SyncbakTvLocation.UNKNOWN_LOCATION;
    private String appCode;
    private String appVersion;

    private int playerDeviceTypeId = C.PLAYER_DEVICE_TYPE_ANDROID_TV;
    private int platformOSId = C.PLATFORM_ANDROID_TV;

    public ApiSettings(String apiKey, String apiSecret, String deviceId, int deviceType) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }



    public long getOffsetTimeInSeconds() {
        return util.getSystemTimeInSeconds() + timeDrift;
    }

    /**
     * Example: a server time of 1030 at local time 1000 stores a drift of 30, so at local time
     * 1100 getOffsetTimeInSeconds returns 1130. A server clock behind the device gives a negative
     * drift.
     */
    public void setDrift(long serviceTime) {
        this.timeDrift = serviceTime - util.getSystemTimeInSeconds();
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getPlatform() {
        return platform;
    }

    public SyncbakTvLocation getCurrentLocation() {
        return currentLocation;
    }

    protected void setCurrentLocation(SyncbakTvLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getAppVersion() {
        return appVersion;
    }

    protected void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Compares by reference with UNKNOWN_LOCATION, so only that exact instance counts as unknown,
     * not a new location built with the same values.
     */
    public boolean hasLocation() {
        return this.currentLocation != null && this.currentLocation != SyncbakTvLocation.UNKNOWN_LOCATION;
    }

    public void enableDebugMode() {
        this.debugModeEnabled = true;
    }

    public boolean debugModeEnabled() {
        return this.debugModeEnabled;
    }

    public int getPlayerDeviceTypeId() {
        return playerDeviceTypeId;
    }

    public void setPlayerDeviceTypeId(int playerDeviceTypeId) {
        this.playerDeviceTypeId = playerDeviceTypeId;
    }

    public int getPlatformOSId() {
        return platformOSId;
    }

    public void setPlatformOSId(int platformOSId) {
        this.platformOSId = platformOSId;
    }

    /**
     * Serializes the fields with Gson; the secret and the device id are left out.
     */
    @Override
    public String toString() {
        // Gson reads every field by reflection, so apiKey and any new field appear in the output
        // unless they are removed on the following lines.
        JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
        json.remove("apiSecret");
        json.remove("deviceId");
        return json.toString();
    }
}
