/*
 * Numeric codes for platform, device type and player device type, plus a platform name and an
 * image URL format with two %s slots; the private constructor prevents instances.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api;

public final class C {

    public static final int PLATFORM_ANDROID = 4;
    public static final int PLATFORM_ANDROID_TV = 5;
    public static final int PLATFORM_FIRE_TV = 32;
    public static final String ANDROID_TV_PLATFORM = "Android TV";

    public static final int DEVICE_PHONE = 2;
    public static final int DEVICE_TABLET = 4;
    public static final int DEVICE_TV = 16;

    public static final int PLAYER_DEVICE_TYPE_ANDROID_TV = 1024;
    public static final int PLAYER_DEVICE_TYPE_FIRE_TV = 128;

    public static final String BASE_IMAGE_URL_FORMAT = "https://d10bt0812qicot.cloudfront.net/img/%s/%s";

    private C() {
    }
}
