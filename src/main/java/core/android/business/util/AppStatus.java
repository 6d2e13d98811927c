package core.android.business.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import core.android.business.apps.AppListManager;
import core.android.business.apps.ApplicationEntry;
import core.android.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * State of this app and of the installed apps.
 */
public class AppStatus {

	/**
	 * Starts the app's launcher activity; an app without one is not opened.
	 */
	public static void openApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// NEW_TASK is needed when context is not an activity, e.g. the application or a
			// service.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Whether this process is the foreground (visible, interacting) process.
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager.RunningAppProcessInfo info = ProcessNameUtil.getProcessInfo(context);
		// A process missing from the list counts as not in the foreground.
		return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	/**
	 * The value of the deviceid parameter the search URL ends with.
	 */
	public static String buildStatusParam(Context context) {
		return NetworkUtil.getDeviceId(context);
	}

	/**
	 * The loaded entries the user installed or updated (ApplicationEntry.userApp is true for
	 * those, see isUserApp), in a new list.
	 */
	public static List<ApplicationEntry> getInstalledApps(Context context) {
		return filterEntries(context, true);
	}

	/**
	 * The loaded entries of the system image that were never updated, in a new list.
	 */
	public static List<ApplicationEntry> getSystemApps(Context context) {
		return filterEntries(context, false);
	}

	private static List<ApplicationEntry> filterEntries(Context context, boolean installed) {
		List<ApplicationEntry> entries = AppListManager.getInstance(context).getEntries();
		List<ApplicationEntry> result = new ArrayList<ApplicationEntry>();
		for (int i = 0; i < entries.size(); i++) {
			ApplicationEntry entry = entries.get(i);
			// true selects user apps, false system apps; entries are whatever AppListManager holds
			// at call time.
			if (entry.userApp == installed) {
				result.add(entry);
			}
		}
		return result;
	}
}
