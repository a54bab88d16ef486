/*
 * Holds the credentials, device identity, privacy and advertising values, location and clock drift
 * that the API client reads when signing requests. The constructor copies the caller's values and
 * derives a platform code from the device type. Later updates go through setters, most of which
 * ignore null. The signer reads this object on every request, so changes apply from the next call
 * on.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class ApiSettings {

    private String platform = "android";
    private String appId = "com.example.app";
    private String apiKey;
    private String apiSecret;
    private String deviceId;
    private int deviceType;
    private String usPrivacy;
    private String advertisingId;
    private Boolean limitAdTracking;
    private String packageName;
    private String applicationVersionName;
    private String applicationName;
    private int platformType;
    /**
     * Seconds the server clock is ahead of the local one, set by setDrift.
     */
    private long timeDrift; //defaults to 0, assuming the client and server time are in sync
    private int   playerDeviceTypeId;
    /**
     * Starts as the unknown sentinel, which makes ClientData leave location fields out until a
     * real location is set.
     */
    private Location currentLocation = Location.UNKNOWN_LOCATION;

    public ApiSettings(String apiKey,
                       String apiSecret,
                       String deviceId,
                       int deviceType,
                       String usPrivacy,
                       String advertisingId,
                       Boolean limitAdTracking,
                       String packageName,
                       String applicationName,
                       String applicationVersionName){

        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        if (usPrivacy != null) this.usPrivacy = usPrivacy;
        if (advertisingId != null) this.advertisingId = advertisingId;
        if (limitAdTracking != null) this.limitAdTracking = limitAdTracking;
        this.packageName = packageName;
        this.applicationName = applicationName;
        this.applicationVersionName = applicationVersionName;

        // Only the phone and tablet codes map to a platform; any other device type, such as
        // DEVICE_TV, leaves platformType at 0.
        switch (deviceType){
            case C.DEVICE_PHONE:
                this.platformType = C.PLATFORM_ANDROID_PHONE;
                break;
            case C.DEVICE_TABLET:
                this.platformType = C.PLATFORM_ANDROID_TABLET;
                break;
        }
    }

    /**
     * Local seconds plus drift; e.g. with drift 30 and a local time of 1010 this returns 1040.
     */
    public long getOffsetTimeInSeconds(){ return util.getSystemTimeInSeconds() + timeDrift; }

    /**
     * Given server time 1030 while the local clock reads 1000, drift becomes 30; calling it again
     * replaces the drift rather than adding to it.
     */
    public void setDrift(long serverTime){
        timeDrift = serverTime - util.getSystemTimeInSeconds();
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

    public int getDeviceType(){
        return deviceType;
    }

    public int getPlatformType() {
        return platformType;
    }

    /**
     * platform and appId are fixed by their initialisers and have no setters.
     */
    public String getPlatformString() { return platform; }

    public String getUsPrivacy() { return usPrivacy; }

    /**
     * Null is ignored here and in the other guarded setters, so a value once set cannot be cleared
     * back to null.
     */
    public void setUsPrivacy(String usPrivacy) {
        if (usPrivacy != null) {
            this.usPrivacy = usPrivacy;
        }
    }

    public String getAdvertisingId() { return advertisingId; }

    public void setAdvertisingId(String advertisingId) {
        if (advertisingId != null && advertisingId != null) {
            this.advertisingId = advertisingId;
        }
    }

    public Boolean getLimitAdTracking() { return limitAdTracking; }

    public void setLimitAdTracking(Boolean limitAdTracking) {
        if (limitAdTracking != null) {
            this.limitAdTracking = limitAdTracking;
        }
    }

    public String getPackageName() { return packageName; }

    public String getApplicationName(){
        return applicationName;
    }

    public String getApplicationVersionName() {
        return applicationVersionName;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Protected, so callers in this package such as WhitelabelApiClient.setLocation can replace
     * the location; null is not rejected.
     */
    protected void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getAppId() { return appId; }

    @Override
    public String toString(){
        // Gson serializes the fields of this object; the secret and identifiers are left out.
        JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
        json.remove("apiSecret");
        json.remove("deviceId");
        json.remove("advertisingId");
        return json.toString();
    }
}
