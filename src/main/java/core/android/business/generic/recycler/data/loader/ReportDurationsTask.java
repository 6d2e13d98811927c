/*
 * Runs on the UI thread after parsing. It turns the loader's timing fields into durations, stores
 * them in the model and reports onLoadFinished. For example, a start at 1000, a reply at 1300 and
 * this task at 1450 give a request duration of 300, request plus parse of 450, and parse of 150.
 */
package core.android.business.generic.recycler.data.loader;

import core.android.business.generic.recycler.data.model.PagedListData;
import core.android.library.log.Logger;

class ReportDurationsTask implements Runnable {
	final ParseTask parent;
	ReportDurationsTask(ParseTask parent) {
		super();
		this.parent = parent;
	}
	@Override
	public void run() {
		// The durations are recorded and the finish reported only while a listener is attached;
		// otherwise nothing happens.
		if (parent.callback.loader.listener != null) {
			((PagedListData) parent.callback.loader.model).setRequestDuration(parent.callback.loader.requestStartTime);
			Logger.log(parent.callback.loader.TAG, "onSuccess, mRequestDuration = " + parent.callback.loader.requestStartTime);
			
			parent.callback.loader.requestParseStartTime = System.currentTimeMillis() - parent.callback.loader.requestParseStartTime;
			((PagedListData) parent.callback.loader.model).setRequestParseDuration(parent.callback.loader.requestParseStartTime);
			Logger.log(parent.callback.loader.TAG, "onSuccess, mRequestParseDuration = " + parent.callback.loader.requestParseStartTime);
			
			parent.callback.loader.parseStartTime = System.currentTimeMillis() - parent.callback.loader.parseStartTime;
			((PagedListData) parent.callback.loader.model).setParseDuration(parent.callback.loader.parseStartTime);
			Logger.log(parent.callback.loader.TAG, "onSuccess, mParseDuration = " + parent.callback.loader.parseStartTime);
			
			parent.callback.loader.listener.onLoadFinished(parent.callback.loadType);
		}
	}
}
