/*
 * Handles the reply to the popular-search request. On success, the raw response goes to a parse
 * task on a background thread, so parsing stays off the UI thread. On failure, a failure task runs
 * on the activity's UI thread. Both tasks receive this callback.
 */
package core.android.business.generic.recycler.view.business.activity;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.http.ResponseCallback;

class SearchPopularCallback implements ResponseCallback {

    final SearchActivity_VS activity;
    final String url;

    SearchPopularCallback(SearchActivity_VS activity, String url) {
        this.activity = activity;
        this.url = url;
    }


    @Override
    public void onSuccess(String response) {

        ThreadHelper.getInstance().runInBackground(new SearchPopularParseRunnable(this, response));
    }

    @Override
    public void onFailure(String msg) {
        activity.runOnUiThread(new SearchPopularFailureRunnable(this));
    }
}
