/*
 * Closes the suggestion popup and hides the search mask, leaving the typed text as it is.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

    final SearchActivity_VS activity;

    SearchClearClickListener(SearchActivity_VS activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.suggestPopup.destroy();
        activity.searchMask.setVisibility(View.GONE);
    }
}
