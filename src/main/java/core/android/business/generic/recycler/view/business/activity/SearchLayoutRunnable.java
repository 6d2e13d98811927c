/*
 * Shows the full search history in the suggestion popup once the search box has been laid out.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class SearchLayoutRunnable implements Runnable {

    final SearchActivity_VS activity;

    SearchLayoutRunnable(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A width of 0 means the box is not measured yet; then nothing is shown and nothing is
            // reposted.
            if (activity.searchInput.getWidth() > 0) {
                activity.suggestPopup.updateResults(activity.historyKeywords, activity.resultItems,
                        activity.getApplicationContext(), activity.searchMask);
                if (activity.firstLoad) {
                    activity.showPopupWindow(activity.titlebar);
                }
                // Unlike the other popup paths, this one also makes the mask visible.
                activity.searchMask.setVisibility(View.VISIBLE);
                activity.updateClearButton();
            }
        } catch (Exception e) {
            // Any exception leads to a retry by posting historyRunnable 200 ms later.
            activity.handler.postDelayed(activity.historyRunnable, 200);
        }
    }
}
