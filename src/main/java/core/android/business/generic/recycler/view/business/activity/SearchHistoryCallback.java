package core.android.business.generic.recycler.view.business.activity;

import core.android.business.search.ItemSelectListener;

/**
 * A picked history keyword is put into the input and searched at once.
 */
class SearchHistoryCallback implements ItemSelectListener {

    final SearchActivity_VS activity;

    SearchHistoryCallback(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String keyword) {

        // Setting handledText first makes the text watcher treat the setText as already handled.
        activity.handledText = keyword;
        activity.searchInput.setText(keyword);
        activity.doSearch();

    }
}
