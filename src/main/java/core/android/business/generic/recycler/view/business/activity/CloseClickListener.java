/*
 * Closes the full-screen wallpaper activity on click by finishing it, which returns to the screen
 * below it.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WallpaperDetailFullScreenActivity activity;

    CloseClickListener(WallpaperDetailFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
