/*
 * Handles the reply to a user-active report by clearing the stored flag under the given key when
 * StatsClient.isSuccess accepts the body. Other replies are only logged, and transport failures
 * are ignored.
 */
package core.android.library.statistics;

import android.content.Context;
import android.util.Log;

import core.android.library.http.ResponseCallback;
import core.android.library.util.PrefsStore;

final class ActiveCallback implements ResponseCallback {
	final Context context;
	final String key;

	ActiveCallback(Context context, String key) {
		this.context = context;
		this.key = key;
	}

	@Override
	public void onSuccess(String str) {
		if (StatsClient.isSuccess("AppStatisticUserActive", str)) {
			Log.d("AppStatisticUserActive", "onSuccess.onSuccess");
			// Once this flag is false, shouldReport in UserActiveStats no longer passes again on
			// the same day for this source.
			PrefsStore.setBoolean(context, key, false);
		} else {
			Log.d("AppStatisticUserActive", "onSuccess.onFailure");
		}
	}

	@Override
	public void onFailure(String str) {
	}
}
