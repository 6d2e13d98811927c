/*
 * Sends a single statistic event straight to the stat server, without the file buffering used for
 * action records. Each public method builds the same JSON body: device id, OS name, project,
 * version, channel, network type, event name and count. It then turns the body into a string with
 * StatsClient.jsonToString and posts it with StatsClient.post. The methods differ only in the
 * count and the optional message.
 */
package core.android.library.statistics;

import android.content.Context;

import core.android.library.util.NetworkUtil;

import org.json.JSONObject;

public class SimpleStatReporter {

	// 构建简单统计事件的上报参数
	private static JSONObject buildStatJson(Context context, String event,
			int count, String msg) {
		JSONObject params = new JSONObject();
		try {
			params.put("deviceid", NetworkUtil.getDeviceId(context));
			params.put("os", NetworkUtil.getOsName());
			params.put("project", AppConfig.project);
			params.put("version", NetworkUtil.getVersionName(context));
			params.put("channel", AppConfig.channel);
			params.put("nettype", NetworkUtil.getNetType(context));
			params.put("event", event);
			params.put("count", count);
			// A null msg leaves the key out instead of sending a JSON null. If any put throws, the
			// partly filled object is still returned and posted.
			if (msg != null) {
				params.put("msg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public static void sendEvent(Context context, String event) {
		String url = "http://stat.android.sample-market.example/data/simple_stat";
		JSONObject params = buildStatJson(context, event, 1, null);
		String entity = StatsClient.jsonToString(params, false);
		StatsClient.post(context, url, entity);
	}

	public static void sendCountEvent(Context context, String event, int count) {
		String url = "http://stat.android.sample-market.example/data/simple_stat";
		JSONObject params = buildStatJson(context, event, count, null);
		String entity = StatsClient.jsonToString(params, false);
		StatsClient.post(context, url, entity);
	}

	public static void sendMessageEvent(Context context, String event,
			String msg) {
		String url = "http://stat.android.sample-market.example/data/simple_stat";
		JSONObject params = buildStatJson(context, event, 1, msg);
		String entity = StatsClient.jsonToString(params, false);
		StatsClient.post(context, url, entity);
	}
}
