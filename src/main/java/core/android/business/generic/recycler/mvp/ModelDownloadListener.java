/*
 * Receives download state changes and hands each one to the UI thread as an ItemUpdateTask, which
 * updates the model and redraws the affected rows.
 */
package core.android.business.generic.recycler.mvp;

import core.android.library.download.manager.DownloadObserver;

/** 通过downloadcontroller通知状态变化，来刷新数据源的下载状态 */
class ModelDownloadListener implements DownloadObserver {
	final BaseListModel model;

	ModelDownloadListener(BaseListModel model) {
		this.model = model;
	}

	@Override
	public void onStateChanged(String objid, int status) {
		ThreadHelper.getInstance().runOnUiThread(new ItemUpdateTask(this, objid, status));
	}
}
