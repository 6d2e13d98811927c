/*
 * On a DownloadManager completion broadcast, checks whether the finished download is the one saved
 * under DOWNLOAD_URL. If it is, the file named by FILE_NAME is located in the external Download
 * folder, checked as an APK, renamed with an ".apk" suffix and passed to the installer.
 */
package core.android.business.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import core.android.business.preference.VSPref;
import core.android.library.install.ApkInstaller;
import core.android.library.util.NetworkUtil;

import java.io.File;

/**
 * 下载广播接收器
 * 
 */
public class DownloadUrlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // -1 comes back when the extra is absent. The stored id defaults to 0, so neither of these
        // matches an unset preference.
        long completeDownLoadId = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        if (VSPref.getLong(context, VSPref.DOWNLOAD_URL) == completeDownLoadId) {
            String apkPath = Environment.getExternalStorageDirectory()
                    + File.separator + "Download" + File.separator
                    + VSPref.getString(context, VSPref.FILE_NAME);
            if (ApkInstaller.isValidApk(context, apkPath)) {
                File f = new File(apkPath);
                // The installer is given the renamed path, so the rename has to happen before
                // installApk.
                apkPath = apkPath + ".apk";
                f.renameTo(new File(apkPath));
                NetworkUtil.installApk(context, apkPath);
            }
        }
    }
}
