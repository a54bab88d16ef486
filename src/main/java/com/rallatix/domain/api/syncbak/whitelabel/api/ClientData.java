/*
 * Immutable snapshot of the device, app, privacy and location values sent with signed requests.
 * The interceptor builds one per request. toJson turns it into a JSON object, with location fields
 * only when the location is known, and toBase64 encodes that JSON for the device-data header and
 * the signature.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

/**
 * Device and location data sent with each signed API request.
 */

class ClientData {
    public final Location currentLocation;
    public final String deviceId;
    public final int deviceType;
    public final int platformId;
    public final String platform;
    public final String usPrivacy;
    public final String advertiserId;
    /**
     * Carries the limit-ad-tracking flag computed by the interceptor.
     */
    public final Boolean isDevicePrivate;
    public final String appId;
    public final String deviceName;
    public final String osVersion;

    public ClientData(Location currentLocation,
                      String deviceId,
                      int deviceType,
                      int platformId,
                      String platform,
                      String usPrivacy,
                      String advertiserId,
                      Boolean isDevicePrivate,
                      String appId,
                      String deviceName,
                      String osVersion) {

        this.currentLocation = currentLocation;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.platformId = platformId;
        this.platform = platform;
        this.usPrivacy = usPrivacy;
        this.advertiserId = advertiserId;
        this.isDevicePrivate = isDevicePrivate;
        this.appId = appId;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
    }
    public JSONObject toJson(){
        JSONObject dataObject = new JSONObject();
        try{
            // The unknown sentinel is detected by its provider string, not its coordinates; a
            // location with any other provider sends latitude, longitude, accuracy and age. A null
            // currentLocation throws here and, once caught below, gives an empty object.
            if(currentLocation.provider.equals("UNKNOWN"))
            {
                Log.e("ClientData", "UNKNOWN");
                dataObject.put("deviceId", deviceId)
                        .put("deviceType", deviceType)
                        .put("platformId", platformId)
                        .put("platform", platform)
                        .put("usPrivacy", usPrivacy)
                        .put("advertiserId", advertiserId)
                        .put("isDevicePrivate", isDevicePrivate)
                        .put("appId", appId)
                        .put("deviceName", deviceName)
                        .put("osVersion", osVersion);
            }
            else
            {
                dataObject.put("deviceId", deviceId)
                        .put("latitude", currentLocation.latitude)
                        .put("longitude", currentLocation.longitude)
                        .put("locationAccuracy", currentLocation.accuracy)
                        .put("locationAge", currentLocation.age)
                        .put("deviceType", deviceType)
                        .put("platformId", platformId)
                        .put("platform", platform)
                        .put("usPrivacy", usPrivacy)
                        .put("advertiserId", advertiserId)
                        .put("isDevicePrivate", isDevicePrivate)
                        .put("appId", appId)
                        .put("deviceName", deviceName)
                        .put("osVersion", osVersion);
            }
        } catch(Exception ex){
            /** do nothing **/
        }
        // If any put fails, the chain stops and only the keys added before it remain; the object
        // is still returned.
        return dataObject;
    }

    public String toBase64(){
        // NO_WRAP keeps the Base64 on one line, as a header value needs; the bytes use the
        // platform default charset.
        return Base64.encodeToString(this.toJson().toString().getBytes(), Base64.NO_WRAP);
    }
}
