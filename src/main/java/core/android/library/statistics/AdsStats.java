/*
 * Reports one ad event. buildParams gathers device, app, network, page, event and count fields
 * into a JSON object. That object is turned into one line of text and posted through
 * StatsClient.post as the data form field, and StatsCallback checks the reply.
 */
package core.android.library.statistics;

import android.content.Context;

import org.json.JSONObject;

import core.android.library.util.NetworkUtil;

public class AdsStats {
	
	/**
	 * 构造params
	 */
	private static JSONObject buildParams(Context context,String pageId, String eventId,int count) {
		JSONObject params = new JSONObject();
		// A failing put is printed, and the object is still returned with the fields added before
		// the failure.
		try {

			params.put("deviceid", NetworkUtil.getDeviceId(context));
			params.put("os", NetworkUtil.getOsVersion());
			params.put("project", AppConfig.project);
			params.put("version", NetworkUtil.getVersionName(context));
			params.put("channel",AppConfig.channel);
			params.put("nettype", NetworkUtil.getNetType(context));
			params.put("page", pageId);	
			params.put("event",eventId );	
			params.put("count",count);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	/**
	 * 广告事件统计
	 */
	public static void reportAdsStat(Context context,String pageId,String eventId){
		// Each call reports a single occurrence of the event.
		int count =1;
		JSONObject params = buildParams(context,pageId,eventId,count);
		String url = "http://stats.example/data/ads_stat";
		String data = StatsClient.jsonToString(params, false);
		StatsClient.post(context, url, data);
	}
	
}
