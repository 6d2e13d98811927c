/*
 * Shows or closes the suggestion popup after a suggestion response has been parsed.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class SearchKeywordRunnable implements Runnable {

    final SearchKeywordCallback callback;

    SearchKeywordRunnable(SearchKeywordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Closes the popup only when both lists exist and are empty; if either is null or either
        // has entries, the show branch runs.
        if ((null == callback.historyMatches || null == callback.activity.resultItems) || !(callback.historyMatches.size() == 0 && callback.activity.resultItems.size() == 0)) {
            // While the text still equals the keyword just submitted with the search action, these
            // suggestions are skipped once and pendingKeyword is cleared.
            if (callback.activity.pendingKeyword == null
                    || !callback.activity.pendingKeyword.equals(callback.activity.searchInput.getText().toString())) {
                callback.activity.suggestPopup.updateResults(callback.historyMatches, callback.activity.resultItems,
                        callback.activity.getApplicationContext(), callback.activity.searchMask);
                if (callback.activity.firstLoad) {
                    callback.activity.showPopupWindow(callback.activity.titlebar);
                }

                callback.activity.updateClearButton();
            } else {
                callback.activity.pendingKeyword = null;
            }
        } else {
            callback.activity.searchMask.setVisibility(View.GONE);
            if (callback.activity.suggestPopup != null) {
                callback.activity.suggestPopup.destroy();
            }
        }
    }
}
