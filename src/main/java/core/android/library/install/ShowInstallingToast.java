/*
 * Runnable that doInstall posts to the UI thread when extraction for the same URL is already in
 * progress; the toast is shown from there.
 */
package core.android.library.install;

import android.content.Context;
import android.widget.Toast;

import core.android.business.StringIds;

/**
 * 显示安装中提示Toast的Runnable
 */
final class ShowInstallingToast implements Runnable {
	final Context context;

	ShowInstallingToast(final Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, StringIds.download_status_installing, Toast.LENGTH_SHORT).show();
	}
}
