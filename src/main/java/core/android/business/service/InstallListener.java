/*
 * Follows the unzip stage of one SilentInstallTask's install.
 */
package core.android.business.service;

import core.android.library.download.manager.DownloadController;
import core.android.library.install.InstallStatusListener;

class InstallListener implements InstallStatusListener {

    final SilentInstallTask task;

    InstallListener(SilentInstallTask task) {
        this.task = task;
    }

    @Override
    public void onUnzipStarted(long sourceLength) {
    }

    @Override
    public void onUnzipFinished(long sourceLength, String apkPath) {
        // Runs on the installer's thread and replaces the service-wide apkPath with the path of
        // the unzipped APK.
        task.service.apkPath = apkPath;
    }

    @Override
    public void onUnzipError(String message) {
        task.apkFile.delete();
        // The downloaded file is deleted first, then its download is cancelled by objid.
        DownloadController.getInstance().cancelDownload(task.event.downloadInfo.objid);
    }
}
