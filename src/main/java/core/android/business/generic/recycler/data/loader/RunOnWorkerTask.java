/*
 * First background step after a successful reply. Refresh loads (type 0) detour through the UI
 * thread to reset the model and notify before parsing. Every other type runs the parse task
 * directly on this thread.
 */
package core.android.business.generic.recycler.data.loader;

import core.android.business.generic.recycler.data.model.PagedListData;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.log.Logger;

class RunOnWorkerTask implements Runnable {
	final LoadCallback callback;
	final Runnable runnable;
	RunOnWorkerTask(LoadCallback callback, Runnable runnable) {
		super();
		this.callback = callback;
		this.runnable = runnable;
	}
	@Override
	public void run() {
		Logger.log(callback.loader.TAG, "onSuccess->runOnWorkThread");
		if (callback.loadType == 0) {
			// The item count is read here, before the reset, so the notified range covers the rows
			// that existed before the refresh.
			final int listItemCount = ((PagedListData) callback.loader.model).getListItemCount();
			ThreadHelper.getInstance().runOnUiThread(new InitAndNotifyTask(this, listItemCount));
		} else {
			runnable.run();
		}
	}
}
