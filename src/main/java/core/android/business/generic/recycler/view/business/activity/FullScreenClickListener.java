/*
 * Opens the full-screen wallpaper activity with the picture URL of the fragment's item, read when
 * the click happens.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {

    final WallpaperDetailFragment fragment;

    FullScreenClickListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WallpaperDetailFullScreenActivity.start(fragment.getActivity(), fragment.item.picture);
    }
}
