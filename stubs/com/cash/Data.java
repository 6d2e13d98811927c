/*
 * Plain stand-in for the com.cash.Data ad-tracking SDK, which is not available. SplashActivity (and
 * HomeActivity) call init with the app and publisher ids; DownloadHandleService calls track with the
 * id of an item whose download starts. Nothing is sent: a tracked id is written to the Android log
 * with the ids given to init, or logged as dropped before init.
 */
package com.cash;

import android.content.Context;
import android.util.Log;

public final class Data {

    private static final String TAG = "CashData";

    private static String appId;
    private static String publisherId;

    private Data() {
    }

    public static synchronized void init(Context context, String appId, String publisherId) {
        Data.appId = appId;
        Data.publisherId = publisherId;
    }

    public static synchronized void track(Context context, String objid) {
        if (appId == null) {
            Log.w(TAG, "track " + objid + " dropped: init was not called");
            return;
        }
        Log.i(TAG, "track " + objid + " app=" + appId + " publisher=" + publisherId);
    }
}
