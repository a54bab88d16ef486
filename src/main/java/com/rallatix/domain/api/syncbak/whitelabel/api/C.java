/*
 * Integer codes for device types and platforms; util and ApiSettings pick from these, and
 * ApiSettings maps the phone and tablet device codes to platform codes.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

public final class C {
    private C(){
    }

    public static final int DEVICE_PHONE = 2;
    public static final int DEVICE_TABLET = 4;
    public static final int DEVICE_TV = 16;

    public static final int PLATFORM_ANDROID_PHONE = 2;
    public static final int PLATFORM_ANDROID_TABLET = 3;
    public static final int PLATFORM_ANDROID = 4;
    public static final int PLATFORM_ANDROID_TV = 5;
    public static final int PLATFORM_FIRE_TV = 32;
}
