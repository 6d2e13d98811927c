package core.android.business.generic.recycler.mvp;

import core.android.library.data.VSCommonItem;
import core.android.library.log.Logger;

import java.util.LinkedList;

/**
 * index carries the download status, not a list position.
 */
class ItemUpdateTask implements Runnable {
	final ModelDownloadListener listener;

	final String key;

	final int index;

	ItemUpdateTask(ModelDownloadListener listener, String key, int index) {
		this.listener = listener;
		this.key = key;
		this.index = index;
	}

	@Override
	public void run() {
		Logger.log(listener.model.tag, "onNotifyItemChanged" + key);
		// updateItemValue may return one item, a LinkedList of items, or anything else. Only the
		// first two lead to row updates, and the rows are taken from adapter_postion set when they
		// were bound.
		Object object = listener.model.model.updateItemValue(key, index);
		if (object instanceof VSCommonItem) {
			VSCommonItem vsCommonItem = (VSCommonItem) object;
			((BaseListModel) listener.model).presenter.notifyItemChanged(vsCommonItem.adapter_postion);
		} else if (object instanceof LinkedList) {
			for (VSCommonItem item : (LinkedList<VSCommonItem>) object) {
				((BaseListModel) listener.model).presenter.notifyItemChanged(item.adapter_postion);
			}
		}

	}
}
