/*
 * Builds the query string for tracking requests and checks whether one can be sent. buildQuery
 * writes the caller's pairs in the map's iteration order, then a fixed set of device, system and
 * package fields, each through appendParam, so any key the caller also used appears twice.
 * isNetworkAvailable gates sending on permissions and the active connection.
 */
package com.ralnovik.android.trackping.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Map;

public final class RequestBuilder {

    /**
     * Filled from the first context passed to buildQuery and reused by every later call.
     */
    private static TelephonyManager telephonyManager = null;

    public static String buildQuery(Context context, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                appendParam(sb, key, value);
            }
        }

        appendParam(sb, "sv", "1.4");
        // The device id is sent only as the lowercase SHA-1 hex of the secure android_id setting.
        appendParam(sb, "udid", context == null ? null : EventTracker.sha1Hex(Settings.Secure.getString(context.getContentResolver(), "android_id")));
        appendParam(sb, "os", String.valueOf(1));
        appendParam(sb, "osv", String.valueOf(Build.VERSION.SDK));
        appendParam(sb, "dmf", Build.MANUFACTURER);
        appendParam(sb, "dml", Build.MODEL);
        appendParam(sb, "dpd", Build.PRODUCT);
        appendParam(sb, "so", String.valueOf(context.getResources().getConfiguration().orientation));
        appendParam(sb, "ds", String.valueOf(context.getResources().getDisplayMetrics().density));
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        appendParam(sb, "icc", telephonyManager.getNetworkCountryIso());
        appendParam(sb, "cn", telephonyManager.getNetworkOperatorName());

        String pkg = context.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            pkg = "unknown";
        }

        // Whitespace is stripped from the package name, and "unknown" is used when the name is
        // empty before or after stripping.
        pkg = pkg.replaceAll("\\s", "");
        if (TextUtils.isEmpty(pkg)) {
            pkg = "unknown";
        }
        appendParam(sb, "pk", pkg);

        return sb.toString();
    }

    /**
     * Pairs with a null or empty name or a null value are skipped. Only the value is encoded:
     * "a","x y" adds "a=x%20y&", so every non-empty result ends with "&".
     */
    private static void appendParam(StringBuilder sb, String name, String value) {
        if (name == null || name.length() == 0 || value == null) {
            return;
        }

        sb.append(name);
        sb.append("=");
        sb.append(Uri.encode(value));
        sb.append("&");
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        } else if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED) {
            return false;
        }

        // Without the network state permission the connection is assumed to be available
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_DENIED) {
            return true;
        }

        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, getActiveNetworkInfo returns null; the NullPointerException
            // is caught and false is returned.
            result = cm.getActiveNetworkInfo().isConnected();
        } catch (NullPointerException ignore) {
        }

        return result;
    }

}
