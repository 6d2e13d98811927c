package core.android.business.generic.recycler.view.business.activity;

/**
 * Parse failure: hides loading, shows an error, keeps the URL for retry and moves failedRequest
 * back to resultRequest.
 */
class SearchResultErrorRunnable implements Runnable {

    final SearchResultCallback callback;

    SearchResultErrorRunnable(SearchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        callback.activity.showError();
        callback.activity.fallbackUrl = callback.url;
        callback.activity.failedRequest = callback.activity.resultRequest;
    }
}
