/*
 * Carries the install arguments onto the thread that ApkInstaller.install starts for archive
 * files. run forwards them unchanged to doInstall, so the extraction and the per-URL locking
 * happen off the caller's thread.
 */
package core.android.library.install;

import android.content.Context;

import core.android.library.download.loader.DownloadInfo;

/**
 * 执行APK安装的Runnable
 */
final class InstallTask implements Runnable {

	final DownloadInfo info;

	final InstallStatusListener listener;

	final Context context;

	final boolean softAuth;

	final InstallCallback callback;

	InstallTask(final InstallStatusListener listener, final DownloadInfo info,final Context context, final boolean softAuth, final InstallCallback callback) {
		this.listener = listener;
		this.info = info;
		this.context = context;
		this.softAuth = softAuth;
		this.callback = callback;
	}

	@Override
	public void run() {
		ApkInstaller.doInstall(listener, info, context, softAuth, callback);
	}
}
