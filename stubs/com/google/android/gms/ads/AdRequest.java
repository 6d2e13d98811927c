/*
 * Plain stand-in for the Google Mobile Ads (AdMob) AdRequest and its Builder
 * (com.google.android.gms.ads.AdRequest); play-services-ads is not served here. A request only
 * carries the test-device hashes the caller adds; AdView.loadAd takes it.
 */
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {

    /** Error code AdView reports when it is asked to load before its unit id and size are set. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    final Set<String> testDevices;

    private AdRequest(Builder builder) {
        testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.testDevices));
    }

    public static final class Builder {

        private final Set<String> testDevices = new LinkedHashSet<String>();

        /** Marks the device with this hashed id as a test device. */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
