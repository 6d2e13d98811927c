/*
 * Forwards named events to the analytics SDK. When the appid or msg argument is given, it is
 * attached as a parameter. When the argument is null, the plain event call is used instead.
 */
package core.android.library.statistics;

import android.content.Context;

import java.util.HashMap;

import com.analytics.agent.AnalyticsSdk;

public class EventStats {
	
	public static void trackEvent(Context context, String eventId, String appid){
		HashMap<String, String> KVMap = new HashMap<String, String>();
		if(appid!=null)
			KVMap.put("appid", appid);
		// The map is empty exactly when the argument was null.
		if(KVMap.size()==0)
			AnalyticsSdk.trackEvent(context, eventId);
		else
			AnalyticsSdk.trackEventWithParams(context, eventId, KVMap);
	}
	
	public static void trackMessage(Context context, String eventId, String msg){
		HashMap<String, String> KVMap = new HashMap<String, String>();
		if(msg!=null)
			KVMap.put("msg", msg);
		if(KVMap.size()==0)
			AnalyticsSdk.trackEvent(context, eventId);
		else
			AnalyticsSdk.trackEventWithParams(context, eventId, KVMap);
	}
}
