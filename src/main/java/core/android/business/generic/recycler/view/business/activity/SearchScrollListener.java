/*
 * Hides the soft keyboard from the search box's window on every scroll state change of the result
 * list, including the change back to idle. Per-frame scroll callbacks are ignored.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchActivity_VS activity;

    SearchScrollListener(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
        manager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }
}
