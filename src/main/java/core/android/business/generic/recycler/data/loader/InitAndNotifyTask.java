/*
 * This is the UI-thread step of a refresh (load type 0). It resets the model through initData()
 * and tells the listener that the first listItemCount rows changed. It then hands the pending
 * parse runnable back to a background thread, so parsing only starts after the reset.
 */
package core.android.business.generic.recycler.data.loader;

import core.android.business.generic.recycler.data.model.PagedListData;
import core.android.business.generic.recycler.mvp.ThreadHelper;

class InitAndNotifyTask implements Runnable {
	final RunOnWorkerTask parent;
	final int listItemCount;
	InitAndNotifyTask(RunOnWorkerTask parent, int listItemCount) {
		super();
		this.parent = parent;
		this.listItemCount = listItemCount;
	}
	@Override
	public void run() {
		((PagedListData) parent.callback.loader.model).initData();
		if (parent.callback.loader.listener != null) {
			parent.callback.loader.listener.notifyItemRangeChanged(0, listItemCount);
		}
		ThreadHelper.getInstance().runInBackground(parent.runnable);
	}
}
