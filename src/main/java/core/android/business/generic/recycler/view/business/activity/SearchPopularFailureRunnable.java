package core.android.business.generic.recycler.view.business.activity;

/**
 * Shows an error when the popular request fails; failedRequest becomes popularRequest.
 */
class SearchPopularFailureRunnable implements Runnable {

    final SearchPopularCallback callback;

    SearchPopularFailureRunnable(SearchPopularCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // msg from onFailure never gets here; the activity only learns that popularRequest failed.
        callback.activity.showError();
        callback.activity.failedRequest = callback.activity.popularRequest;
    }
}
