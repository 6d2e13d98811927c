/*
 * Forwards download status changes to the wallpaper detail fragment's download button, but only
 * for the item whose objid matches the reported package name.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.text.TextUtils;

import core.android.library.download.manager.DownloadObserver;

class DownloadStateListener implements DownloadObserver {

    final WallpaperDetailFragment fragment;

    DownloadStateListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(String packageName, int status) {
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(fragment.item.objid, packageName))
            fragment.downloadButton.updateState(status);
    }
}
