package core.android.business.generic.recycler.view.business.activity;

/**
 * Removes a file deleted elsewhere from the presenter's list, on the main thread.
 */
class ApkDeletedRunnable implements Runnable {

    final ApkManagerPresenter presenter;
    final String path;

    ApkDeletedRunnable(ApkManagerPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public void run() {
        // The item is found by its path, so no list position is held that could change before this
        // runs.
        presenter.removeItem(path);
    }
}
