package core.android.library.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import core.android.business.preference.VSPref;

import java.io.File;

/**
 * Device, app-version and network facts used by the statistics and download code, plus the
 * launcher shortcut and the system APK installer.
 */
public class NetworkUtil {

	/**
	 * Cached after the first read. Null or 0 means not read yet, so the getters try again.
	 */
	private static String deviceId;
	private static String versionName;
	private static int versionCode;

	/**
	 * Reads the device id and this app's version once, so later calls need no lookup.
	 */
	public static void init(Context context) {
		deviceId = readDeviceId(context);
		PackageInfo info = readPackageInfo(context);
		// If the package is not found, the fields stay unset and the getters retry on their next
		// call.
		if (info != null) {
			versionName = info.versionName;
			versionCode = info.versionCode;
		}
	}

	/**
	 * The Settings.Secure ANDROID_ID of this device.
	 */
	public static String getDeviceId(Context context) {
		// Fallback for callers that run before init.
		if (deviceId == null) {
			deviceId = readDeviceId(context);
		}
		return deviceId;
	}

	private static String readDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static PackageInfo readPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getVersionName(Context context) {
		if (versionName == null) {
			PackageInfo info = readPackageInfo(context);
			if (info != null) {
				versionName = info.versionName;
			}
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		// 0 also means "not read", so an app whose versionCode is 0 looks it up again on every
		// call.
		if (versionCode == 0) {
			PackageInfo info = readPackageInfo(context);
			if (info != null) {
				versionCode = info.versionCode;
			}
		}
		return versionCode;
	}

	/**
	 * Android release, e.g. "14".
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * "Android " followed by the release, e.g. "Android 14".
	 */
	public static String getOsName() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * Screen size in pixels as "width*height".
	 */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example 1080*1920 on a portrait phone. Width and height swap when the screen
		// rotates.
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	/**
	 * The name the user typed on the home screen (USER_NAME), "" while none is saved.
	 */
	public static String getUserName(Context context) {
		return VSPref.getString(context, VSPref.USER_NAME);
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no ConnectivityManager there is no active network, and every check below reports
		// false or "none".
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * A network is present (it may still be connecting).
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// isAvailable can be true before the connection is up; use isNetworkConnected before
		// sending data.
		return info != null && info.isAvailable();
	}

	/**
	 * A network is connected and can pass data.
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * Type of the connected network: "wifi", "2g", "3g", "4g", "5g", "mobile" (other mobile
	 * kinds) or "none".
	 */
	public static String getNetType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		// Only TYPE_MOBILE has a subtype that means anything here; other types such as ethernet
		// report "mobile".
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "mobile";
		}
		// Subtypes not listed, including NETWORK_TYPE_UNKNOWN, fall through to "mobile".
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2g";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return "3g";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4g";
		// The constant is compiled in, so this also builds for devices that never report NR.
		case TelephonyManager.NETWORK_TYPE_NR:
			return "5g";
		default:
			return "mobile";
		}
	}

	/**
	 * Asks the launcher (legacy INSTALL_SHORTCUT broadcast) for a home-screen shortcut that starts
	 * this app.
	 */
	public static void createShortcut(Context context, String name, int iconRes) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// Asks the launcher not to add a second icon when one with this name already exists.
		shortcut.putExtra("duplicate", false);
		Parcelable icon = Intent.ShortcutIconResource.fromContext(context, iconRes);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		context.sendBroadcast(shortcut);
	}

	/**
	 * Opens the system package installer for the APK at path.
	 */
	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type routes the file to the installer rather than a viewer.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// Needed to start an activity from a context that is not an activity, such as the
		// application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
