/*
 * Runnable that calls onRefresh on the given listener; ListPresenter posts it to the UI thread
 * after refreshing the listener once directly.
 */
package core.android.business.generic.recycler.presenter;

import core.android.business.generic.recycler.mvp.OnRefreshListener;

class RefreshTask implements Runnable {
    final ListPresenter parent;
    final OnRefreshListener listener;

    RefreshTask(ListPresenter parent, OnRefreshListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onRefresh();
    }
}
