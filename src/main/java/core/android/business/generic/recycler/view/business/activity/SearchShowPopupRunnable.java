package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

/**
 * Shows the suggestion popup below the view, matching its width.
 */
class SearchShowPopupRunnable implements Runnable {

    final SearchActivity_VS activity;
    final View view;

    SearchShowPopupRunnable(SearchActivity_VS activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Skipped if the popup has not been made yet.
        if (activity.suggestPopup != null) {
            activity.suggestPopup.showBelow(view, view.getWidth());
            activity.updateClearButton();
        }
    }
}
