/*
 * Static helpers for the api client and settings: the Android ID as client id, phone or tablet
 * type from screen width, app version, current time in seconds, hex encoding, platform detection
 * by a system feature, and a cached random UUID.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

public final class util {
    private static final String TAG = "util";

    public static String savedUUID = "";

    public static String getClientId(Context context) {
      return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static int getDeviceType(Context context) {
        int width = context.getResources().getConfiguration().smallestScreenWidthDp;
        // Uses the smallest width in dp, so rotation does not change the answer: 600 gives
        // DEVICE_TABLET and 599 gives DEVICE_PHONE.
        if (width >= 600) // Tablet
            return C.DEVICE_TABLET;
        else // Phone
            return C.DEVICE_PHONE;
    }

    public static String extractAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returned when the package manager cannot find this app's own package.
            return "UNKNOWN";
        }
    }

    public static long getSystemTimeInSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String toHexString(byte[] bytes) {
        final char[] charArray = "0123456789abcdef".toCharArray();

        char[] hex = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0-255; byte -96 becomes 160 and is
            // written as 'a' then '0'. An empty array gives an empty string.
            int value = bytes[i] & 0xFF;
            hex[i * 2] = charArray[value >>> 4];
            hex[(i * 2) + 1] = charArray[value & 0x0F];
        }

        return new String(hex);
    }

    public static int getPlatform(Context context) {
        if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            return C.PLATFORM_FIRE_TV;
        } else {
            return C.PLATFORM_ANDROID_TV;
        }
    }

    /**
     * Makes a random UUID when savedUUID is empty and keeps it in that static field, so calls
     * share it until resetUUID empties the field.
     */
    public static String getUUID() {
        if (savedUUID.equals(""))
            savedUUID = UUID.randomUUID().toString();

        if (!savedUUID.equals(UUID.randomUUID().toString()))
            return savedUUID;
        else
            savedUUID = UUID.randomUUID().toString();

        return savedUUID;
    }

    public static void resetUUID() {
        Log.e(TAG, "resetUUID: called ");
        savedUUID = "";
    }
}
