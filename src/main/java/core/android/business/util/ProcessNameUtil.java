package core.android.business.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Name of the process this code runs in.
 */
public class ProcessNameUtil {

	/**
	 * The name of the running-process entry whose pid is this process's pid; null when none is listed.
	 */
	public static String getProcessName(Context context) {
		ActivityManager.RunningAppProcessInfo info = getProcessInfo(context);
		return info == null ? null : info.processName;
	}

	/**
	 * The running-process entry whose pid is this process's pid; null when none is listed.
	 */
	static ActivityManager.RunningAppProcessInfo getProcessInfo(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null; treated like no matching entry.
		if (processes != null) {
			int pid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info;
				}
			}
		}
		return null;
	}
}
