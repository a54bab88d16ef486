/*
 * Request parameters for an ad context, with fixed defaults for app id and device type. toString
 * lists every field except deviceId, so logging an instance keeps the device identifier out.
 */
package com.rallatix.domain.model

data class AdContextRequest(
    val programName: String,
    val appName: String,
    val bundleId: String,
    val appVersion: String,
    val platform: String,
    val advertiserId: String,
    val isDevicePrivate: Boolean,
    val usPrivacy: String,
    val appStoreUrl: String,
    val appId: String = "com.syncbak.vuit",
    val deviceType: String = "2",
    val deviceId: String
) {
    // deviceId is left out of the string form
    override fun toString(): String {
        // This replaces the generated data-class toString, so each new field must be added here by
        // hand.
        return "AdContextRequest(programName='$programName', appName='$appName', bundleId='$bundleId', " +
            "appVersion='$appVersion', platform='$platform', advertiserId='$advertiserId', " +
            "isDevicePrivate=$isDevicePrivate, usPrivacy='$usPrivacy', appStoreUrl='$appStoreUrl', " +
            "appId='$appId', deviceType='$deviceType')"
    }
}
