package core.android.business.generic.recycler.view.business.activity;

/**
 * Request failure: the same as the parse error.
 */
class SearchResultEmptyRunnable implements Runnable {

    final SearchResultCallback callback;

    SearchResultEmptyRunnable(SearchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        callback.activity.showError();
        callback.activity.fallbackUrl = callback.keyword;
        callback.activity.pageIndex = callback.activity.lastPage;
    }
}
