/*
 * Handles the collect button by asking JumpDispatcher to dispatch code 301 with the fragment's
 * activity and null for the two remaining arguments.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import core.android.business.generic.download.JumpDispatcher;

class WallpaperCollectClickListener implements View.OnClickListener {

    final WallpaperDetailFragment fragment;

    WallpaperCollectClickListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JumpDispatcher.dispatch(301, fragment.getActivity(), null, null);
    }
}
