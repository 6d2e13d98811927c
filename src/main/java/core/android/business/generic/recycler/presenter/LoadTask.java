package core.android.business.generic.recycler.presenter;

import core.android.business.generic.recycler.mvp.OnRefreshListener;

/**
 * Delayed second onRefresh call used by ListPresenter.
 */
class LoadTask implements Runnable {
    final ListPresenter parent;
    final OnRefreshListener page;

    LoadTask(ListPresenter parent, OnRefreshListener page) {
        this.parent = parent;
        this.page = page;
    }

    @Override
    public void run() {
        page.onRefresh();
    }
}
