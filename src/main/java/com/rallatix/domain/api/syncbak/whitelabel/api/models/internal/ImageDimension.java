/*
 * Fixed catalogue of image sizes and file extensions for building site image URLs; the
 * constructors are private, so only these constants exist. Each large variant doubles the width
 * and height of its base size, and the two-argument constructor defaults the extension to png.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models.internal;

public class ImageDimension {
    public static final ImageDimension CAROUSEL = new ImageDimension(320, 270, "jpg"),
            CAROUSEL_LARGE = new ImageDimension(640, 540, "jpg"),
            SPONSER = new ImageDimension(113, 40),
            SPONSER_LARGE = new ImageDimension(226, 80),
            SIDE = new ImageDimension(320, 58, "jpg"),
            SIDE_LARGE = new ImageDimension(640, 116, "jpg"),
            STATION = new ImageDimension(80, 40),
            STATION_LARGE = new ImageDimension(160, 80),
            STATION_POSTER = new ImageDimension(1130, 555),
            CHANNEL = new ImageDimension(64, 64),
            CHANNEL_LARGE = new ImageDimension(128, 128);

    public final int width, height;
    public final String ext;

    private ImageDimension(int width, int height) {
        this(width, height, "png");
    }

    private ImageDimension(int width, int height, String ext) {
        this.width = width;
        this.height = height;
        this.ext = ext;
    }
}
