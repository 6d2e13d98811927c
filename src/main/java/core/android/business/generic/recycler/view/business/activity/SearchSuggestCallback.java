package core.android.business.generic.recycler.view.business.activity;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.http.ResponseCallback;

/**
 * Handles the popular-item response: parsing runs in the background, and failure goes to the UI
 * thread.
 */
class SearchSuggestCallback implements ResponseCallback {

    final SearchActivity_VS activity;
    final String keyword;

    SearchSuggestCallback(SearchActivity_VS activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }


    @Override
    public void onSuccess(String msg) {

        // The response body is passed as the "keyword" argument of the parse runnable.
        ThreadHelper.getInstance().runInBackground(new SearchSuggestParseRunnable(this, msg));
    }

    @Override
    public void onFailure(String msg) {
        activity.runOnUiThread(new SearchSuggestEmptyRunnable(this));
    }
}
