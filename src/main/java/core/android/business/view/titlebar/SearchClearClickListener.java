/*
 * Empties the search title bar's edit field when the clear icon is clicked, by setting its text to
 * an empty string.
 */
package core.android.business.view.titlebar;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    SearchClearClickListener(TitlebarViewSearch titlebar) {
        search = titlebar;
    }

    private final TitlebarViewSearch search;

    @Override
    public void onClick(View v) {
        search.searchEdit.setText("");
    }
}
