/*
 * Runs on the UI thread, posted by ModelDownloadListener, and reads the data source and the
 * presenter directly from the listener's BaseListModel.
 */
package core.android.business.generic.recycler.mvp;

import core.android.library.data.VSCommonItem;
import core.android.library.log.Logger;

import java.util.LinkedList;

/**
 * Applies a download status change of one objid to the model and redraws the rows it touches.
 */
class ItemUpdateTask implements Runnable {
	final ModelDownloadListener listener;

	final String objid;

	final int status;

	ItemUpdateTask(ModelDownloadListener listener, String objid, int status) {
		this.listener = listener;
		this.objid = objid;
		this.status = status;
	}

	@Override
	public void run() {
		Logger.log(listener.model.tag, "onNotifyItemChanged" + objid);
		Object object = listener.model.model.updateItemValue(objid, status);
		// updateItemValue may return one item or a LinkedList of them. Each one is redrawn at the
		// adapter_postion stored by LoadMoreAdapter.onBindViewHolder, and any other result, null
		// included, redraws nothing.
		if (object instanceof VSCommonItem) {
			VSCommonItem vsCommonItem = (VSCommonItem) object;
			listener.model.presenter.notifyItemChanged(vsCommonItem.adapter_postion);
		} else if (object instanceof LinkedList) {
			for (VSCommonItem item : (LinkedList<VSCommonItem>) object) {
				listener.model.presenter.notifyItemChanged(item.adapter_postion);
			}
		}

	}
}
