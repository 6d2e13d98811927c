/*
 * Ties the search box's edits to the title bar's cancel button, acting once per edit on the
 * finished text.
 */
package core.android.business.view.titlebar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the title bar's cancel button only while the search box holds text.
 */
class SearchTextWatcher implements TextWatcher {

    private final TitlebarViewSearch search;

    SearchTextWatcher(TitlebarViewSearch titlebar) {
        search = titlebar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift as text
        // comes and goes; only this callback sees the final text.
        search.searchCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
