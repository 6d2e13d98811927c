/*
 * Click listener for a title bar's back button; it keeps a reference to that title bar.
 */
package core.android.business.view.titlebar;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    BackClickListener(TitlebarView titlebar) {
        this.titlebar = titlebar;
    }

    private final TitlebarView titlebar;

    @Override
    public void onClick(View v) {
    }
}
