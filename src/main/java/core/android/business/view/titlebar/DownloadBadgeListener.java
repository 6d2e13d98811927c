package core.android.business.view.titlebar;

import android.text.TextUtils;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.download.manager.DownloadObserver;

/**
 * Forwards download state changes to a UI-thread badge refresh.
 */
class DownloadBadgeListener implements DownloadObserver {

    DownloadBadgeListener(DownloadButtonWithBadgeView owner) {
        this.owner = owner;
    }

    final DownloadButtonWithBadgeView owner;
    private String lastKey;
    private int lastState;

    private void remember(String key, int state) {
        lastKey = key;
        lastState = state;
    }

    @Override
    public void onStateChanged(String key, int state){
        // A repeat of the last stored key and state refreshes nothing; any other event is stored
        // and posts a refresh.
        if (!TextUtils.equals(key, lastKey) || state != lastState) {
            remember(key, state);
            ThreadHelper.getInstance().runOnUiThread(new BadgeRefreshTask(this));
        }
    }
}
