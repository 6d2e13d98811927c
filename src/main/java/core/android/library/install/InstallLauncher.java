/*
 * Hands a non-null file path to NetworkUtil.installApk. A null path, such as from an archive with
 * no .apk entry, does nothing.
 */
package core.android.library.install;

import android.content.Context;

import core.android.library.download.loader.DownloadInfo;
import core.android.library.util.NetworkUtil;

public class InstallLauncher {

	public static void launchInstall(Context context, DownloadInfo downloadInfo, String filePath,
			boolean softAuth, InstallCallback callback) {
		if (filePath != null) {
			NetworkUtil.installApk(context, filePath);
		}
	}
}
