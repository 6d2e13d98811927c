/*
 * Reports user activity for two sources, the home key (1) and the floating window (2).
 * shouldReportActive checks the stored day and a pending flag in PrefsStore for the source, then
 * records today and marks a report as pending. sendActive posts device and app fields with a
 * timestamp in seconds. ActiveCallback clears the pending flag once the server confirms, so an
 * unconfirmed source is reported again on the next check. Source -1 checks both sources and then
 * reports each one through its own check.
 */
package core.android.library.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;
import core.android.library.util.NetworkUtil;
import core.android.library.util.PrefsStore;

public class UserActiveStats {
	
	/**
	 * 构造params
	 * @param source 上报来源
	 */
	private static JSONObject buildParams(Context context,int source){
		JSONObject params = new JSONObject();
		try {
			
			params.put("device", StatsClient.getDeviceInfo(context));
			params.put("channel", AppConfig.channel);
			params.put("project", AppConfig.project);
			params.put("version", NetworkUtil.getVersionName(context));
			params.put("nettype", NetworkUtil.getNetType(context));
			params.put("source", source);
			// Seconds since the epoch.
			params.put("phonetime", System.currentTimeMillis() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	/**
	 * 上报用户活跃
	 * @param source -1 两项都检查，1 home键，2 浮窗
	 * @param state 为true时日期变化即可上报
	 * */
	public static void reportActive(Context context,int source,boolean state){
		// Sources other than -1, 1 and 2 never pass the check and send nothing.
		if(shouldReportActive(context, source,state)){
			// -1 reports each source that passes its own check again; a check that passed stays
			// passed until the report is confirmed.
			if(-1 == source){
				reportActive(context, 1, state);   
				reportActive(context, 2, state);				
			}else if(1 == source){
				sendActive(context, "home_key_isactive", source);
			}else if(2 == source){
				sendActive(context, "floatingwindow_key_isactive", source);
			}
		}
	}
	
	private static void sendActive(Context context,String activeKey,int source){
		JSONObject params = buildParams(context,source);
		String data = StatsClient.jsonToString(params, false);
		Log.d("AppStatisticUserActive", "data = " + data);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("data", data);
		String url = "http://stats.example/data/user_active";
		// The callback gets this source's flag key, so a confirmed reply clears only that source's
		// pending flag.
		ActiveCallback callback = new ActiveCallback(context, activeKey);

		HttpClient.getInstance().newRequest().url(url).context(context).params(map).callback(callback).cachePolicy(CachePolicy.NoCache).execute();
	}
	
	private static boolean shouldReport(Context context,int source,boolean state,String dateKey,String activeKey){
		boolean bRet= false;
		String strDay = PrefsStore.getString(context, dateKey);
		Calendar calendar = Calendar.getInstance();
		String current = String.valueOf(calendar.get(Calendar.DAY_OF_YEAR));
		// Only the day of the year is compared, so the same day number a year later counts as the
		// same day. For example, with stored day 120, today 121 and state false, the check passes
		// only if the flag is still set from an unconfirmed report. With state true, it passes
		// whatever the flag says.
		if((strDay==null&&state) ||(!current.equals(strDay)&& PrefsStore.getBoolean(context,activeKey)) || (!current.equals(strDay)&& state )  ||(current.equals(strDay) && PrefsStore.getBoolean(context,activeKey))){
			bRet = true;
			// Passing records today and sets the pending flag. Until ActiveCallback clears that
			// flag, every check on the same day passes again.
			PrefsStore.setString(context, dateKey, current);
			PrefsStore.setBoolean(context, activeKey, true);
		}	
		return bRet;
	}
	
	/**
	 * 是否需要上报
	 * @param source -1 两项都检查，1 home键，2 浮窗
	 * @param state true 为可上报数据
	 * @return
	 */
	private static boolean shouldReportActive(Context context,int source,boolean state){
		// Returns false for any source other than -1, 1 or 2, without touching the stored
		// preferences.
		boolean bRet= false;
		if(-1 == source){
			// Both checks run, so each source's prefs are updated even when the home check passes.
			bRet = shouldReport(context, source, state,"home_key_date", "home_key_isactive") | shouldReport(context, source, state,"floatingwindow_key_date", "floatingwindow_key_isactive");     
		}else if(1 == source){
			bRet = shouldReport(context, source, state,"home_key_date", "home_key_isactive");
		}else if(2 == source){
			bRet = shouldReport(context, source, state,"floatingwindow_key_date", "floatingwindow_key_isactive");
		}
		
		return bRet;

	}
}
