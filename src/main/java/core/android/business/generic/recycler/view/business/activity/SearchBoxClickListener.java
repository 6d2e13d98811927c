/*
 * Reopens the suggestion popup when the search box is tapped. With empty input it shows the whole
 * search history. Otherwise it shows history entries that begin with the typed text together with
 * the current online suggestions, and it closes the popup when both are empty.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class SearchBoxClickListener implements View.OnClickListener {

    final SearchActivity_VS activity;

    SearchBoxClickListener(SearchActivity_VS activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Set just before the checks below, so every showPopupWindow call in this method runs.
        activity.firstLoad = true;
        if (activity.searchInput.getText().length() == 0) {
            // With no history, a tap on an empty box does nothing more.
            if (activity.historyKeywords != null && activity.historyKeywords.size() > 0) {
                if (activity.resultItems != null) {
                    activity.resultItems.clear();
                }

                activity.suggestPopup.updateResults(activity.historyKeywords, activity.resultItems,
                        activity.getApplicationContext(), activity.searchMask);
                if (activity.firstLoad) {
                    activity.showPopupWindow(activity.titlebar);
                }
                activity.updateClearButton();
            }
        } else {
            ArrayList<String> matchingHistory = new ArrayList<String>();
            if (activity.historyKeywords != null && activity.historyKeywords.size() > 0) {
                for (int i = 0; i < activity.historyKeywords.size(); i++) {
                    // indexOf == 0 means a prefix match: for input "ca", "camera" is kept and
                    // "nice cat" is not.
                    int indexOf = activity.historyKeywords.get(i).indexOf(
                            activity.searchInput.getText().toString());
                    if (indexOf == 0) {
                        matchingHistory.add(activity.historyKeywords.get(i));
                    }
                }
            }

            // Current online suggestions are enough to keep the popup open even when no history
            // entry matches.
            if (matchingHistory.size() > 0 || activity.resultItems.size() > 0) {
                activity.suggestPopup.updateResults(matchingHistory, activity.resultItems,
                        activity.getApplicationContext(), activity.searchMask);
                if (activity.firstLoad) {
                    activity.showPopupWindow(activity.titlebar);
                }
                activity.updateClearButton();
            } else {
                if (activity.suggestPopup != null) {
                    activity.suggestPopup.destroy();
                    activity.searchMask.setVisibility(View.GONE);
                }
            }
        }
    }
}
