/*
 * Runs when the search request fails. It stops loading, shows the error and records this
 * callback's URL and the activity's resultRequest as the failed request.
 */
package core.android.business.generic.recycler.view.business.activity;

/**
 * Request failure: the same as the parse error.
 */
class SearchResultFailureRunnable implements Runnable {

    final SearchResultCallback callback;

    SearchResultFailureRunnable(SearchResultCallback callback) {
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
