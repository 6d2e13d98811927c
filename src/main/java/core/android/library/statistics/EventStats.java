package core.android.library.statistics;

import android.content.Context;

import java.util.HashMap;

import com.analytics.agent.AnalyticsSdk;

public class EventStats {
	
	/**
	 * pageId is the event id passed to the analytics SDK.
	 */
	public static void trackEvent(Context context, String pageId, String appid){
		HashMap<String, String> KVMap = new HashMap<String, String>();
		if(appid!=null)
			KVMap.put("appid", appid);
		// With no appid the map is empty, so the plain call is used instead of the one with
		// parameters.
		if(KVMap.size()==0)
			AnalyticsSdk.trackEvent(context, pageId);
		else
			AnalyticsSdk.trackEventWithParams(context, pageId, KVMap);
	}
	
	public static void trackMessage(Context context, String pageId, String msg){
		HashMap<String, String> KVMap = new HashMap<String, String>();
		if(msg!=null)
			KVMap.put("msg", msg);
		if(KVMap.size()==0)
			AnalyticsSdk.trackEvent(context, pageId);
		else
			AnalyticsSdk.trackEventWithParams(context, pageId, KVMap);
	}
}
