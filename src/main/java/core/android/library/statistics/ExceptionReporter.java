/*
 * Sends an exception report. report delegates to send, which builds a string map of device JSON
 * text, app fields, network fields and the error details. That map goes to the shared HttpClient
 * as form parameters with no cache and no callback, so the reply is never checked.
 */
package core.android.library.statistics;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;
import core.android.library.util.NetworkUtil;

/**
 * 异常统计上报
 * 
 */
public class ExceptionReporter {
	
	/**
	 * Builds the same four fields as StatsClient.getDeviceInfo, but rebuilds them on every call
	 * instead of reusing a cached copy.
	 */
	private static JSONObject deviceInfo(Context context){
		JSONObject deviceInfo = new JSONObject();
		try {
			deviceInfo.put("os", NetworkUtil.getOsVersion());
			deviceInfo.put("model", NetworkUtil.getModel());
			deviceInfo.put("resolution", NetworkUtil.getResolution(context));
			deviceInfo.put("deviceid", NetworkUtil.getDeviceId(context));
		} catch (Exception e) {
			e.printStackTrace();
		}			
		return deviceInfo;
	}
	
	public static void report(Context context, String addr,  String msg, String errorclass){
		send(context, addr, msg, errorclass);
	}
	
	private static void send(Context context, String addr,  String msg, String errorclass){
		String url =  "http://stats.example/data/new_exception/";
		HashMap<String, String> map = buildParams(context, addr, msg, errorclass);

		HttpClient.getInstance().newRequest().url(url).context(context).params(map).cachePolicy(CachePolicy.NoCache).execute();
	}
	
	private static HashMap<String, String> buildParams(Context context, String addr, String errormsg, String errorclass){
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			// The device object is sent as its JSON text, because the map only holds strings.
			map.put("device", String.valueOf(deviceInfo(context)));
			map.put("channel", AppConfig.channel);
			map.put("project", AppConfig.project);
			map.put("version", NetworkUtil.getVersionName(context));
			// This time is in milliseconds since the epoch, while the user-active report sends
			// seconds.
			map.put("create_time", String.valueOf(System.currentTimeMillis()));
			map.put("nettype", NetworkUtil.getNetType(context));			
			map.put("addr", addr);
			map.put("errormsg", errormsg);
			map.put("errorclass", errorclass);			
		} catch (Exception e) {
			
		}
		// Any exception while filling the map is dropped without a log, and the map filled up to
		// that point is returned.
		return map;
	}
}
