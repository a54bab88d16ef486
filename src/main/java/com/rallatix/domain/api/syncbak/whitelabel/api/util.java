/*
 * Static helpers that read device identity, screen class, app metadata, time and platform from
 * Android.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

public final class util {

    private util() {
    }

    public static String getClientId(Context context) {
        // Returns the platform's ANDROID_ID setting as the device ID.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getDeviceType(Context context){
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        int deviceType = C.DEVICE_PHONE;
        // Screens whose smallest width is 600 dp or more count as tablets, e.g. 411 dp gives phone
        // and 800 dp gives tablet; DEVICE_TV is never returned.
        if(configuration.smallestScreenWidthDp >= 600){ deviceType = C.DEVICE_TABLET; }
        return deviceType;
    }

    public static String getPackageName(Context context){return context.getPackageName();}

    public static String getApplicationName(Context context){
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getApplicationVersionName(Context context){
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex){
            // A failed package lookup yields the literal UNKNOWN instead of an exception.
            return "UNKNOWN";
        }
    }

    public static long getSystemTimeInSeconds(){
        // Truncating division, e.g. 1999 ms gives 1.
        return System.currentTimeMillis() / 1000L;
    }

    public static int getPlatform(Context context){
        int platform = C.PLATFORM_ANDROID_TV;
        // Devices reporting the feature string checked here get PLATFORM_FIRE_TV; all others keep
        // the PLATFORM_ANDROID_TV default.
        if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            platform = C.PLATFORM_FIRE_TV;
        }
        return platform;
    }
}
