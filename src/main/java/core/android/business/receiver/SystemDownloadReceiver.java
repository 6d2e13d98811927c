/*
 * Installs the full-version package when DownloadManager reports that the download whose id was
 * saved under FULL_VERSION_REF has finished.
 */
package core.android.business.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import core.android.business.preference.VSPref;
import core.android.library.util.NetworkUtil;

import java.io.File;

/**
 * 下载广播接收器
 * 
 */
public class SystemDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long completeDownLoadId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		// The id defaults to 0 and a missing extra gives -1, so only the recorded download starts
		// the install of the fixed store_full.apk path.
		if (VSPref.getLong(context, VSPref.FULL_VERSION_REF) == completeDownLoadId) {
			NetworkUtil
					.installApk(
							context,
							Environment.getExternalStorageDirectory()
									+ File.separator + "Download"
					+ File.separator + "store_full.apk");
		}
	}
}
