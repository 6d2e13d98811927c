/*
 * Static key/value access to the app's default SharedPreferences. Each call gets the shared
 * instance from the given context, and reads return the stored value or a default. Writes commit a
 * one-entry edit with apply.
 */
package core.android.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key/value store over the app's default SharedPreferences.
 */
public class PrefsStore {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key) {
		// With no default given, a missing key reads as null.
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static boolean getBoolean(Context context, String key) {
		// With no default given, a missing key reads as false.
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		// If a key was saved under a different type, the SharedPreferences getter throws
		// ClassCastException instead of returning the default.
		return prefs(context).getBoolean(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static void setString(Context context, String key, String value) {
		// apply updates the in-memory map at once, so a following get sees the new value; the disk
		// write happens later in the background.
		prefs(context).edit().putString(key, value).apply();
	}

	public static void setBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void setInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static void setLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}

	public static void setFloat(Context context, String key, float value) {
		prefs(context).edit().putFloat(key, value).apply();
	}
}
