/*
 * Ad context variant that carries an advertiser id and a device-private flag instead of a device
 * id and package name, and renders itself as JSON through Gson.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.Gson;

public class AdContextFireTV {
    public final String platform;
    public final String appVersion;
    public final String appName;
    public final String programName;
    public final String advertiserId;
    public final Boolean isDevicePrivate;
    public final String bundleId;
    public final String usPrivacyString;

    /**
     * The parameter order differs from the field order: bundleId comes fourth, before programName.
     */
    public AdContextFireTV(String platform, String appVersion, String appName, String bundleId, String programName, String advertiserId, Boolean isDevicePrivate, String usPrivacyString) {
        this.platform = platform;
        this.appVersion = appVersion;
        this.appName = appName;
        this.programName = programName;
        this.advertiserId = advertiserId;
        this.isDevicePrivate = isDevicePrivate;
        this.bundleId = bundleId;
        this.usPrivacyString = usPrivacyString;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call, and default Gson leaves null fields such as an unset
        // isDevicePrivate out of the JSON text.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
