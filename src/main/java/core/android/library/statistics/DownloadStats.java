/*
 * Reports download lifecycle events for one object. Each public report method first shows a toast
 * built from a status word and labels, and that toast only appears when AppConfig.debug is set. It
 * then calls sendStatus, which picks the distribution label with getStatusLabel. sendStatus also
 * builds a JSON body with the device, app and download fields, then posts it to the download
 * status endpoint through StatsClient.post, so the network report runs on every call.
 */
package core.android.library.statistics;

import android.content.Context;
import android.view.Gravity;

import org.json.JSONObject;

import core.android.library.util.NetworkUtil;

public class DownloadStats {
		
	/**
	 * The toast text is the status word, the label for objId and the labels for the full source
	 * path, separated by blank lines; both labels come from StatisticManager.
	 */
	private static String buildMessage(String status, String objId, String fullFrom) {
		return status + "\n\n" + StatisticManager.codeToLabel(objId) + "\n\n"  + StatisticManager.codesToLabels(fullFrom);
	}

	/**
	 * An E source wins, then D, then the flags. An item that is not updatable gives "A", and an
	 * updatable one gives a label whether silent or not, so the result is never empty.
	 */
	public static String getStatusLabel(String distributeSrc, boolean isSilent, boolean isUpdatable) {
		String distribute = "";
		if ("E".equals(distributeSrc)) {
			distribute = StatisticManager.joinPipe("E", "D", "A");
		}
		else if ("D".equals(distributeSrc)) {
			distribute = StatisticManager.joinPipe("D", "A");
		}
		else if (isSilent && isUpdatable) {
			distribute = StatisticManager.joinPipe("C", "B");
		}
		else if (!isSilent && isUpdatable) {
			distribute = "B";
		}
		else if (!isUpdatable) {
			distribute = "A";
		}
		
		return distribute;
	}
	
	/**
	 * The status label is sent as "distribute".
	 */
	private static JSONObject buildParams(Context context, String objId, int type, int speed, String failureReason, String fullFrom, String name, int versionCode) {
		JSONObject params = new JSONObject();
		try {
			// The device entry is the cached JSON object from StatsClient.getDeviceInfo, nested as
			// one field. The ad report sends deviceid and os as flat fields instead.
			params.put("device", StatsClient.getDeviceInfo(context));
			params.put("channel", AppConfig.channel);
			params.put("project", AppConfig.project);
			params.put("version", NetworkUtil.getVersionName(context));
			params.put("obj_id", objId);
			params.put("nettype", NetworkUtil.getNetType(context));
			params.put("status", type);
			params.put("speed", speed);
			params.put("msg", failureReason);
			params.put("path", fullFrom);
			params.put("distribute", name);
			params.put("app_vc", versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	private static void sendStatus(Context context, String objId, int type, String failureReason,
			int speed, String fullFrom, String distributeSrc, boolean isSilent,
			boolean isUpdatable, int versionCode) {
		String name = getStatusLabel(distributeSrc, isSilent, isUpdatable);
		JSONObject params = buildParams(context, objId, type, speed, failureReason, fullFrom, name, versionCode);
		// The body is the JSON on one line, sent as the data form field. StatsCallback checks the
		// server's reply.
		String data = StatsClient.jsonToString(params, false);
		String url = "http://stats.example/data/download_status";
		StatsClient.post(context, url, data);
	}

	public static void reportStart(Context context, String objId, String fullFrom, String distributeSrc, boolean isSilent, boolean isUpdatable, int versionCode) {
		StatsClient.showToast(context, buildMessage("开始", objId, fullFrom), Gravity.BOTTOM);
		// Status codes are 1 start, 4 success, 5 failure and 6 parse error. When no speed is
		// measured, it carries the markers -1, -4 and -5.
		sendStatus(context, objId, 1, "", -1, fullFrom, distributeSrc, isSilent, isUpdatable, versionCode);
	}

	public static void reportFailure(Context context, String objId, String failureReason, String fullFrom, String distributeSrc, boolean isSilent, boolean isUpdatable, int versionCode) {
		StatsClient.showToast(context, buildMessage("失败", objId, fullFrom), Gravity.BOTTOM);
		// The failure reason goes into msg; start and success reports send an empty msg.
		sendStatus(context, objId, 5, failureReason, -4, fullFrom, distributeSrc, isSilent, isUpdatable, versionCode);
	}

	public static void reportSuccess(Context context, String objId, int speed, String fullFrom, String distributeSrc, boolean isSilent, boolean isUpdatable, int versionCode) {
		StatsClient.showToast(context, buildMessage("成功", objId, fullFrom), Gravity.BOTTOM);
		// Only success passes a measured speed; the other reports send a marker in that field.
		sendStatus(context, objId, 4, "", speed, fullFrom, distributeSrc, isSilent, isUpdatable, versionCode);
	}

	public static void reportParseError(Context context, String objId, String failureReason, String fullFrom, String distributeSrc, boolean isSilent, boolean isUpdatable, int versionCode) {
		StatsClient.showToast(context, buildMessage("解析包错误", objId, fullFrom), Gravity.BOTTOM);
		// A parse error is reported with its own status code, separate from a plain failure, and
		// carries its reason in msg.
		sendStatus(context, objId, 6, failureReason, -5, fullFrom, distributeSrc, isSilent, isUpdatable, versionCode);
	}

}
