package core.android.business.generic.recycler.view.business.activity;

/**
 * Rebuilds the sections after a package is added or removed, then refreshes the adapter.
 */
class PackageChangedTask implements Runnable {
    final AppListPresenter presenter;

    PackageChangedTask(AppListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.updateData();
        this.presenter.view.showContent();
    }
}
