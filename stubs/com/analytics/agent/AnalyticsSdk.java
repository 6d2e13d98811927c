/*
 * Stand-in for the analytics SDK (com.analytics.agent.AnalyticsSdk), which the activities and
 * EventStats call. The SDK is not available, so events and
 * page sessions are written to the Android log (tag "AnalyticsSdk") instead of being sent:
 * onResume/onPause time each activity, trackEvent/trackEventWithParams record named events.
 */
package com.analytics.agent;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsSdk {

    private static final String TAG = "AnalyticsSdk";

    /** Resume time of each activity that is in the foreground, by class name. */
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

    private AnalyticsSdk() {
    }

    public static void onResume(Activity activity) {
        synchronized (resumedAt) {
            resumedAt.put(activity.getClass().getName(), SystemClock.elapsedRealtime());
        }
    }

    /** Logs how long the activity was in the foreground since its onResume. */
    public static void onPause(Activity activity) {
        String page = activity.getClass().getName();
        Long start;
        synchronized (resumedAt) {
            start = resumedAt.remove(page);
        }
        if (start != null) {
            Log.i(TAG, "page " + page + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void trackEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void trackEventWithParams(Context context, String eventId, HashMap<String, String> params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }
}
