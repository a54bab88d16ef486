package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

/**
 * Immutable app and device details. All six arguments are Strings, so swapping two still compiles.
 */
public class AdContext {
    public final String platform;
    public final String appVersion;
    public final String appName;
    public final String packageName;
    public final String programName;
    public final String deviceId;

    public AdContext(final String platform, final String appVersion, final String appName,
                     final String packageName, final String programName, final String deviceId) {
        this.platform = platform;
        this.appVersion = appVersion;
        this.appName = appName;
        this.packageName = packageName;
        this.programName = programName;
        this.deviceId = deviceId;
    }
}
