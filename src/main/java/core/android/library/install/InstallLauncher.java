package core.android.library.install;

import android.content.Context;

import core.android.library.download.loader.DownloadInfo;

public class InstallLauncher {

	public static void launchInstall(Context context, DownloadInfo downloadInfo, String filePath,
			boolean softAuth, InstallCallback callback) {
		// A null path skips installation without reporting anything to the callback.
		if (filePath != null) {
			ApkFileInstaller.install(context, filePath);
		}
	}
}
