package core.android.library.statistics;

import android.content.Context;
import android.view.Gravity;

import org.json.JSONObject;

import core.android.library.util.NetworkUtil;

public class DownloadStats {
		
	/**
	 * Text for the debug toast, which shows only when AppConfig.debug is set.
	 */
	private static String buildMessage(String status, String title, String apk) {
		return status + "\n\n" + StatisticManager.codeToLabel(title) + "\n\n"  + StatisticManager.codesToLabels(apk);
	}

	/**
	 * An E source wins, then D, then the switch state. A master switch that is off gives "A", and
	 * one that is on gives a label in both push cases, so the result is never empty.
	 */
	public static String getStatusLabel(String distributeSrc, boolean isPushIgnore, boolean isMasterSwitchOn) {
		String distribute = "";
		if ("E".equals(distributeSrc)) {
			distribute = StatisticManager.joinPipe("E", "D", "A");
		}
		else if ("D".equals(distributeSrc)) {
			distribute = StatisticManager.joinPipe("D", "A");
		}
		else if (isPushIgnore && isMasterSwitchOn) {
			distribute = StatisticManager.joinPipe("C", "B");
		}
		else if (!isPushIgnore && isMasterSwitchOn) {
			distribute = "B";
		}
		else if (!isMasterSwitchOn) {
			distribute = "A";
		}
		
		return distribute;
	}
	
	/**
	 * totalTime is sent as "speed" and the status label as "distribute".
	 */
	private static JSONObject buildParams(Context context, String pkgTitle, int type, int totalTime, String failureReason, String mainPkgName, String name, int svc_vc) {
		JSONObject params = new JSONObject();
		try {
			params.put("device", StatsClient.getDeviceInfo(context));
			params.put("channel", AppConfig.channel);
			params.put("project", AppConfig.project);
			params.put("version", NetworkUtil.getVersionName(context));
			params.put("obj_id", pkgTitle);
			params.put("nettype", NetworkUtil.getNetType(context));
			params.put("status", type);
			params.put("speed", totalTime);
			params.put("msg", failureReason);
			params.put("path", mainPkgName);
			params.put("distribute", name);
			params.put("app_vc", svc_vc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	private static void sendStatus(Context context, String pkgTitle, int type, String failureReason,
			int totalTime, String mainPkgName, String distributeSrc, boolean isPushIgnore,
			boolean isMasterSwitchOn, int svc_vc) {
		String name = getStatusLabel(distributeSrc, isPushIgnore, isMasterSwitchOn);
		JSONObject params = buildParams(context, pkgTitle, type, totalTime, failureReason, mainPkgName, name, svc_vc);
		String data = StatsClient.jsonToString(params, false);
		String url = "http://stats.example/data/download_status";
		StatsClient.post(context, url, data);
	}

	public static void reportStart(Context context, String title, String pkg, String distributeSrc, boolean isPushIgnore, boolean isMasterSwitchOn, int svc_vc) {
		StatsClient.showToast(context, buildMessage("开始", title, pkg), Gravity.BOTTOM);
		// Status codes are 1 start, 4 success, 5 failure and 6 parse error. When no time is
		// measured, speed carries the markers -1, -4 and -5.
		sendStatus(context, title, 1, "", -1, pkg, distributeSrc, isPushIgnore, isMasterSwitchOn, svc_vc);
	}

	public static void reportFailure(Context context, String title, String failureReason, String pkg, String distributeSrc, boolean isPushIgnore, boolean isMasterSwitchOn, int svc_vc) {
		StatsClient.showToast(context, buildMessage("失败", title, pkg), Gravity.BOTTOM);
		sendStatus(context, title, 5, failureReason, -4, pkg, distributeSrc, isPushIgnore, isMasterSwitchOn, svc_vc);
	}

	public static void reportSuccess(Context context, String title, int totalTime, String pkg, String distributeSrc, boolean isPushIgnore, boolean isMasterSwitchOn, int svc_vc) {
		StatsClient.showToast(context, buildMessage("成功", title, pkg), Gravity.BOTTOM);
		sendStatus(context, title, 4, "", totalTime, pkg, distributeSrc, isPushIgnore, isMasterSwitchOn, svc_vc);
	}

	public static void reportParseError(Context context, String title, String failureReason, String pkg, String distributeSrc, boolean isPushIgnore, boolean isMasterSwitchOn, int svc_vc) {
		StatsClient.showToast(context, buildMessage("解析包错误", title, pkg), Gravity.BOTTOM);
		sendStatus(context, title, 6, failureReason, -5, pkg, distributeSrc, isPushIgnore, isMasterSwitchOn, svc_vc);
	}

}
