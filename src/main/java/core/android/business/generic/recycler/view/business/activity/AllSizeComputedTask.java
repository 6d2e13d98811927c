/*
 * Runs on the UI thread after app sizes load: sets the presenter's state to 1, which the
 * controller reads as loaded, rebuilds its sections, then has its view refresh.
 */
package core.android.business.generic.recycler.view.business.activity;

class AllSizeComputedTask implements Runnable {
    final AppListPresenter presenter;

    AllSizeComputedTask(AppListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.state = 1;
        this.presenter.updateData();
        this.presenter.view.hideContent();
    }
}
