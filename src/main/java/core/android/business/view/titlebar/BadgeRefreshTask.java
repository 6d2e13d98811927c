/*
 * Reads the current downloading count from DownloadController and pushes it to the listener
 * owner's badge; the listener posts this task to the UI thread.
 */
package core.android.business.view.titlebar;

import core.android.library.download.manager.DownloadController;

class BadgeRefreshTask implements Runnable {
    BadgeRefreshTask(DownloadBadgeListener listener) {
        this.listener = listener;
    }

    private final DownloadBadgeListener listener;

    @Override
    public void run() {
        listener.owner.setBadgeCount(DownloadController.getInstance().getDownloadingCount());
    }
}
