/*
 * Immutable bundle of app, device, program and privacy-string values that describe the context of
 * an ad request. Every field is public and final and is set only through the constructor.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public class AdContext {
    public final String platform;
    public final String appVersion;
    public final String appName;
    public final String packageName;
    public final String programName;
    public final String deviceId;
    public final String usPrivacyString;

    /**
     * Arguments are stored as given with no null checks, so callers decide which values may be
     * absent.
     */
    public AdContext(String platform, String appVersion, String appName, String packageName, String programName, String deviceId, String usPrivacyString) {
        this.platform = platform;
        this.appVersion = appVersion;
        this.appName = appName;
        this.packageName = packageName;
        this.programName = programName;
        this.deviceId = deviceId;
        this.usPrivacyString = usPrivacyString;
    }
}
