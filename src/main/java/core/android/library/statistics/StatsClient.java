/*
 * Shared helpers for the statistics reports. They keep a cached device info object and a single
 * debug toast that replaces the previous one. They also post a data string as a form field, with
 * StatsCallback checking the reply. A reply counts as a success only when its JSON has an error
 * field whose string value is 0. The toast and the device cache are static, so every caller shares
 * them.
 */
package core.android.library.statistics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;
import core.android.library.http.ResponseCallback;
import core.android.library.util.NetworkUtil;

/**
 * 数据评测工具类
 * 
 */
public class StatsClient {

	private static FloatingToast currentToast;
	/**
	 * Filled on the first getDeviceInfo call and then returned unchanged, so later changes such as
	 * a new screen resolution are not reflected.
	 */
	private static JSONObject cachedDeviceInfo;
	
	/**
	 * jsonobject to string
	 */
	public static String jsonToString(JSONObject obj, boolean newline) {
		// For example, the object {"a":1} gives {"a":1}; with newline true, the same text is
		// followed by a line break.
		return newline ? obj + "\n" : String.valueOf(obj);
	}

	/**
	 * 获取设备信息
	 */
	public static JSONObject getDeviceInfo(Context context) {
		if (cachedDeviceInfo != null) {
			return cachedDeviceInfo;
		}
		JSONObject deviceInfo = new JSONObject();
		try {
			deviceInfo.put("os", NetworkUtil.getOsVersion());
			deviceInfo.put("model", NetworkUtil.getModel());
			deviceInfo.put("resolution", NetworkUtil.getResolution(context));
			deviceInfo.put("deviceid", NetworkUtil.getDeviceId(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cachedDeviceInfo = deviceInfo;
		return deviceInfo;
	}
	
	/**
	 * toast
	 */
	public static void showToast(Context context, String strMsg, int gravity){
		if(AppConfig.debug){
			// Cancelling first keeps only one toast on screen. The new toast lasts 10 seconds, 100
			// pixels in from the gravity edge.
			if (currentToast != null) {
				currentToast.cancel();
			}
			currentToast = FloatingToast.makeText(context, strMsg,	10000);
			currentToast.setPosition(gravity, 0, 100);
			currentToast.show();
		}
	}
	
	public static void post(Context context, String url, String data){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("data", data);
		ResponseCallback callback = new StatsCallback(url, data, context);

		HttpClient.getInstance().newRequest().url(url).context(context).params(map).callback(callback).cachePolicy(CachePolicy.NoCache).execute();
	}
	
	/**
	 * 根据服务器返回的结果，统一判断请求是否成功(data统计)
	 * @return boolean
	 */
	public static boolean isSuccess(String tag, String result) {
    	boolean isSucc = false;
    	try {
    		JSONObject jsonObj;
    		String error = null;
    		
    		// Malformed JSON or a null result ends in the catch and counts as a failure.
    		jsonObj = new JSONObject(result);
    		if(jsonObj.has("error")) {
    			error = jsonObj.getString("error");
    			if(error.equals("0")) {
    				isSucc = true;
    			}
    		} 
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	
    	// Every rejected reply is logged under the caller's tag, including one with no error
    	// field.
    	if(!isSucc) {
    		Log.d(tag, "onsuccess->error" + result);
    	}
    	
    	return isSucc;
    }
}
