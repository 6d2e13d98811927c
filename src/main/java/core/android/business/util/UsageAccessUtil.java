/*
 * Checks whether this app holds usage access by reading its GET_USAGE_STATS app-op mode.
 */
package core.android.business.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Usage-access (GET_USAGE_STATS app-op) state of this app, API 21+.
 */
public class UsageAccessUtil {

	public static boolean isGranted(Context context) {
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
				context.getPackageName());
		// Only MODE_ALLOWED counts; MODE_DEFAULT and every other mode read as not granted.
		return mode == AppOpsManager.MODE_ALLOWED;
	}
}
