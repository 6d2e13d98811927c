/*
 * Checks the reply to a report sent by StatsClient.post. When isSuccess accepts the reply, it logs
 * the URL and data and shows the sent data in a debug toast. Transport failures are ignored.
 */
package core.android.library.statistics;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;

import core.android.library.http.ResponseCallback;

final class StatsCallback implements ResponseCallback {
	final String url;
	final String data;
	final Context context;

	StatsCallback(String url, String data, Context context) {
		this.url = url;
		this.data = data;
		this.context = context;
	}

	@Override
	public void onSuccess(String str) {
		if (StatsClient.isSuccess("AppStats", str)) {
			Log.d("AppStats", "url = " + url + "\ndata = " + data);
			StatsClient.showToast(context, data, Gravity.BOTTOM);
		}
	}

	@Override
	public void onFailure(String str) {
	}
}
