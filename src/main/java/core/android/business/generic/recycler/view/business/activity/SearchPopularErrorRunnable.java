package core.android.business.generic.recycler.view.business.activity;

/**
 * Shows an error when popular parsing fails and moves failedRequest to popularRequest.
 */
class SearchPopularErrorRunnable implements Runnable {

    final SearchPopularParseRunnable parseRunnable;

    SearchPopularErrorRunnable(SearchPopularParseRunnable parseRunnable) {
        this.parseRunnable = parseRunnable;
    }

    @Override
    public void run() {
        // Same steps as SearchPopularFailureRunnable, so parse and network failures look the same
        // to the activity.
        parseRunnable.callback.activity.showError();
        parseRunnable.callback.activity.failedRequest = parseRunnable.callback.activity.popularRequest;
    }
}
