/*
 * Starts a search when the keyboard's search action is pressed.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity_VS activity;

    SearchEditorActionListener(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int action, KeyEvent event) {
        switch (action) {
            case EditorInfo.IME_ACTION_SEARCH:
                activity.hideError();
                // pendingKeyword lets SearchKeywordRunnable skip suggestions that arrive for the
                // text just submitted.
                activity.pendingKeyword = activity.searchInput.getText().toString();
                activity.doSearch();

                // Returning true consumes the search action; every other action falls through to
                // false and gets default editor handling.
                return true;
        }
        return false;
    }
}
