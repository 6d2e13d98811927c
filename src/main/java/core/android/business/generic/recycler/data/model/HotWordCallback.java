/*
 * Network callback for the hot-word request. A successful reply is parsed on a background thread.
 */
package core.android.business.generic.recycler.data.model;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.http.ResponseCallback;

class HotWordCallback implements ResponseCallback {
	final HotWordModel model;

	HotWordCallback(HotWordModel model) {
		this.model = model;
	}

	/**
	 * Failures are ignored, so hot words keep their earlier value, such as the words loaded from
	 * assets.
	 */
	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onSuccess(String result) {
		ThreadHelper.getInstance().runInBackground(new ApplyHotWordsTask(this, result));
	}
}
