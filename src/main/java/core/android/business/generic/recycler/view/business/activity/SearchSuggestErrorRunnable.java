package core.android.business.generic.recycler.view.business.activity;

/**
 * Shows an error when popular parsing fails and moves pageIndex to nextPage.
 */
class SearchSuggestErrorRunnable implements Runnable {

    final SearchSuggestParseRunnable parseRunnable;

    SearchSuggestErrorRunnable(SearchSuggestParseRunnable parseRunnable) {
        this.parseRunnable = parseRunnable;
    }

    @Override
    public void run() {
        parseRunnable.callback.activity.showError();
        parseRunnable.callback.activity.pageIndex = parseRunnable.callback.activity.nextPage;
    }
}
