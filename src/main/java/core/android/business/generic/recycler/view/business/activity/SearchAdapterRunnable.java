/*
 * Shows finished search results: hides loading, reveals the result container and installs a
 * SearchResultAdapter built from the activity's results and keyword.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import core.android.business.search.SearchResultAdapter;

class SearchAdapterRunnable implements Runnable {

    final SearchActivity_VS activity;

    SearchAdapterRunnable(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        activity.resultContainer.setVisibility(View.VISIBLE);
        // A new adapter is built on each run, so the list shows whatever searchResults holds at
        // that moment.
        activity.resultAdapter = new SearchResultAdapter(activity,
                activity.searchResults, activity.searchKeyword);
        activity.resultList.setAdapter(activity.resultAdapter);
    }
}
