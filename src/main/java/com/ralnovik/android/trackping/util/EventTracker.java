/*
 * Sends fire-and-forget tracking requests. sendEventWithParams adds the configured aid and sid to
 * the caller's map and appends a query built by RequestBuilder to the URL. It then checks the
 * network and starts an asynchronous GET whose response is discarded. sha1Hex supplies the hashed
 * device id used in that query.
 */
package com.ralnovik.android.trackping.util;

import android.content.Context;
import android.util.Log;

import com.ralnovik.android.trackping.config.TrackingConfig;
import com.ralnovik.android.trackping.network.HttpFetcher;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class EventTracker {

    private static final AtomicLong idCounter = new AtomicLong(1L);

    /**
     * Each digest byte becomes two hex digits (byte -1 gives "FF"), so SHA-1's 20 bytes give 40
     * characters, which are then lowercased. Any exception, such as a null input, returns an empty
     * string.
     */
    public static String sha1Hex(final String input) {
        StringBuilder builder = new StringBuilder();
        String hex = "";
        String digest;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] inputBytes = input.getBytes("UTF-8");
            messageDigest.update(inputBytes, 0, inputBytes.length);
            byte[] hashBytes = messageDigest.digest();
            int length = hashBytes.length;
            for (int j = 0; j < length; j++) {
                builder.append(String.format("%02X", hashBytes[j]));
            }
            hex = builder.toString();
            digest = hex.toLowerCase();
        } catch (Exception e) {
            digest = hex;
        }
        return digest;
    }

    public static void sendEvent(Context context, String url, Map<String, String> params) {
        sendEventWithParams(context, url, true, params);
    }

    public static void sendEventWithParams(Context context, String url, boolean requestQuery, Map<String, String> params) {
        if (requestQuery) {
            String aid = TrackingConfig.getInstance().getAid();
            String sid = TrackingConfig.getInstance().getSid();
            // These puts change the caller's map, so it must be mutable and non-null, and they
            // overwrite any aid or sid already in it.
            params.put("aid", aid);
            params.put("sid", sid);
            String query = RequestBuilder.buildQuery(context, params);
            if (url.indexOf("?") > 0) {
                url += "&" + query;
            } else {
                url += "?" + query;
            }
        }

        if (!RequestBuilder.isNetworkAvailable(context)) {
            Log.i("sendEventToLogUrl", "Network not available,cancel sendEventToTrackUrl");
            return;
        }

        // Only a failure to start the thread is caught here; errors in the fetch itself stay on
        // the worker thread.
        try {
            HttpFetcher.fetchAsync(url, new NoopResponseCallback());
        } catch (Exception e) {
            Log.w("sendEventToLogUrl", "Error executing sendEventToTrackUrl", e);
        }
    }

}
