/*
 * Plain stand-in for the Google Mobile Ads (AdMob) AdListener (com.google.android.gms.ads.AdListener);
 * play-services-ads is not served here. AdView calls it on the main thread once a load ends: the ad
 * factories' listeners mark their holder loaded or drop it. They call super, so both hooks have
 * empty default bodies.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** @param errorCode one of AdRequest's ERROR_CODE_ values */
    public void onAdFailedToLoad(int errorCode) {
    }
}
