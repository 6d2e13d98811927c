/*
 * Runs on a background thread. It parses the reply, copies it into the loader's model, then posts
 * duration reporting and the finished notice to the UI thread.
 */
package core.android.business.generic.recycler.data.loader;

import core.android.business.generic.recycler.data.model.PagedListData;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.data.VSListData;
import core.android.library.log.Logger;

class ParseTask implements Runnable {
	final LoadCallback callback;
	final String result;
	ParseTask(LoadCallback callback, String result) {
		super();
		this.callback = callback;
		this.result = result;
	}
	@Override
	public void run() {
		// A null reply yields null here, and that null is still passed to copy().
		VSListData<?> newData = callback.loader.parseData(result);
		((PagedListData) callback.loader.model).copy(newData);
		Logger.log(callback.loader.TAG, "onSuccess->runOnWorkThread->json success");
		ThreadHelper.getInstance().runOnUiThread(new ReportDurationsTask(this));
	}
}
