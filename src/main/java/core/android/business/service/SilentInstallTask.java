/*
 * Bundles what one background install needs: the service, the APK file, its download entry and the
 * root flag read at scheduling time. ApkInstaller.install can then run on whichever thread
 * executes this task.
 */
package core.android.business.service;

import core.android.library.install.ApkInstaller;
import core.android.library.install.InstallCallback;
import core.android.library.install.InstallStatusListener;
import core.android.library.transfer.DownloadEntry;

import java.io.File;

class SilentInstallTask implements Runnable {

    final DownloadHandleService service;
    final File apkFile;
    final DownloadEntry event;
    final boolean installForRoot;

    SilentInstallTask(DownloadHandleService service, File apkFile, DownloadEntry event, boolean installForRoot) {
        this.service = service;
        this.apkFile = apkFile;
        this.event = event;
        this.installForRoot = installForRoot;
    }

    @Override
    public void run() {
        // A new listener and callback are made for each run, and both point back to this task to
        // reach its service, file and event.
        InstallStatusListener listener = new InstallListener(this);
        InstallCallback callback = new InstallErrorCallback(this);
        ApkInstaller.install(service.getApplicationContext(), event.downloadInfo, listener, callback, installForRoot);
    }
}
