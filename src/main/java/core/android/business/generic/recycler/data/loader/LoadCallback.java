/*
 * Receives the HTTP reply for one load type and clears the loader's loading flag. On failure it
 * posts the failure to the UI thread. On success it schedules the parse chain on a background
 * thread.
 */
package core.android.business.generic.recycler.data.loader;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.http.ResponseCallback;
import core.android.library.log.Logger;

class LoadCallback implements ResponseCallback {
	final ListLoader loader;
	final int loadType;

	LoadCallback(ListLoader loader, int loadType) {
		super();
		this.loader = loader;
		this.loadType = loadType;
	}

	@Override
	public void onFailure(String error) {
		Logger.log(loader.TAG,
				"onFailure->msg = " + error+ ", requestUseTime = "
						+ (System.currentTimeMillis() - loader.requestStartTime));
		
		loader.loading = false;
		loader.postLoadFailed(loadType);
	}

	@Override
	public void onSuccess(String result) {
		// Converts the stored start time into the network duration and starts the parse timer. For
		// example, a start at 1000 and a reply at 1300 leave 300.
		loader.requestStartTime = System.currentTimeMillis() - loader.requestStartTime;
		loader.parseStartTime = System.currentTimeMillis();
		
		loader.loading = false;
		
		ParseTask task = new ParseTask(this, result);
		ThreadHelper.getInstance().runInBackground(
				new RunOnWorkerTask(this, task));
	}
}
