/*
 * Fixed set of image sizes, each with a file extension, used to fill image URL templates. The
 * constructors are private, so the constants declared here are the only instances.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.internal;

public class ImageDimension {

    /**
     * Each large variant doubles both sides of its base size, so 320x270 becomes 640x540.
     * STATION_POSTER has no large variant.
     */
    public final static ImageDimension CAROUSEL = new ImageDimension(320, 270, "jpg");
    public final static ImageDimension CAROUSEL_LARGE = new ImageDimension(640, 540, "jpg");

    public final static ImageDimension SPONSER = new ImageDimension(113, 40);
    public final static ImageDimension SPONSER_LARGE = new ImageDimension(226, 80);

    public final static ImageDimension SIDE = new ImageDimension(320, 58, "jpg");
    public final static ImageDimension SIDE_LARGE = new ImageDimension(640, 116, "jpg");

    public final static ImageDimension STATION = new ImageDimension(80, 40);
    public final static ImageDimension STATION_LARGE = new ImageDimension(160, 80);
    public final static ImageDimension STATION_POSTER = new ImageDimension(1130, 555);

    public final static ImageDimension CHANNEL = new ImageDimension(64, 64);
    public final static ImageDimension CHANNEL_LARGE = new ImageDimension(128, 128);

    public final int width, height;
    public final String ext;

    /**
     * Defaults the extension to "png". Only the carousel and side sizes pass "jpg" explicitly.
     */
    private ImageDimension(int width, int height) {
        this(width, height, "png");
    }

    private ImageDimension(int width, int height, String ext) {
        this.width = width;
        this.height = height;
        this.ext = ext;
    }
}
