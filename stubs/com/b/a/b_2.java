/*
 * Plain stand-in for an unnamed statistics SDK that the code reaches only as com.b.a.b_2
 * (ChannelConfig calls it the "statistics SDK"). b(Context) opens a
 * usage session (ChannelConfig.init, FloatingView click and drag start) and a(Context) closes it
 * (ChannelConfig.release, FloatingView drag end). The SDK is not available, so a closed session's
 * length is written to the Android log instead of being sent.
 */
package com.b.a;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public final class b_2 {

    private static final String TAG = "StatSession";

    private static boolean open;
    private static long sessionStart;

    private b_2() {
    }

    /** Opens a session unless one is already open. */
    public static synchronized void b(Context context) {
        if (!open) {
            open = true;
            sessionStart = SystemClock.elapsedRealtime();
        }
    }

    /** Closes the open session and logs its length. */
    public static synchronized void a(Context context) {
        if (open) {
            open = false;
            Log.i(TAG, "session " + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
        }
    }
}
