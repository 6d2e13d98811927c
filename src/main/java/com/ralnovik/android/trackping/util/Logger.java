/*
 * Logs under a fixed tag, filtered by isLoggable, which passes only INFO and above.
 */
package com.ralnovik.android.trackping.util;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

public final class Logger {

    /**
     * Not referenced by any method.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    /**
     * Log.DEBUG is below Log.INFO, so isLoggable fails here and this returns -1 without writing.
     * Otherwise it would return Log.d's result.
     */
    public static int debug(String msg) {
        return isLoggable(Log.DEBUG) ? Log.d("RalnoVik", msg == null ? "" : msg) : -1;
    }

    /**
     * WARN passes the level check. A null message becomes empty, and Log.w writes the message with
     * the throwable's stack trace.
     */
    private static int warnWithTrace(String msg, Throwable t) {
        if (!isLoggable(Log.WARN)) {
            return -1;
        }
        if (msg == null) {
            msg = "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.close();
        try {
            sw.close();
        } catch (IOException ioe) {
            Log.w("Log.debug", "", ioe);
        }
        return Log.w("RalnoVik", msg, t);
    }

    public static int warn(Throwable t) {
        return warnWithTrace("", t);
    }

    private static boolean isLoggable(int level) {
        if (level >= Log.INFO) {
            return true;
        }

        return false;
    }

}
