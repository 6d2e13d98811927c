package com.ralnovik.android.trackping.config;

/**
 * Ids the host app gives the tracking library once: aid (the app's id) and sid (its source id).
 * EventTracker adds both to every tracked event; until configured they are null and left out of
 * the query.
 */
public final class TrackingConfig {

    private static final TrackingConfig instance = new TrackingConfig();

    /**
     * Volatile, so a configure call is seen by every thread. The two fields are written one after
     * the other, so a reader may briefly see the new aid with the old sid.
     */
    private volatile String aid;
    private volatile String sid;

    public static TrackingConfig getInstance() {
        return instance;
    }

    public void configure(String aid, String sid) {
        this.aid = aid;
        this.sid = sid;
    }

    public String getAid() {
        return aid;
    }

    public String getSid() {
        return sid;
    }
}
