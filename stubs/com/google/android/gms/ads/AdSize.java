/*
 * Plain stand-in for the Google Mobile Ads (AdMob) AdSize (com.google.android.gms.ads.AdSize);
 * play-services-ads is not served here. The two formats the ad factories use, in dp; AdView takes
 * this size on screen.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** The 320x50 banner (AdMobSingleViewFactory). */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The 300x250 "big banner" (AdMobViewFactory). */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
