/*
 * Keeps download records in step with package install, update and removal broadcasts. Each record
 * is keyed by the package name taken from the intent data.
 */
package core.android.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.android.library.download.manager.DownloadController;

public class AppChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Package broadcasts carry a "package:<name>" URI, and the scheme-specific part is the
		// bare name.
		String packageName = intent.getData().getEncodedSchemeSpecificPart();
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			DownloadController.getInstance().deleteItem(packageName, true);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// An update sends REMOVED with EXTRA_REPLACING set and then REPLACED, so only a real
			// uninstall marks the item completed. The REPLACED branch handles updates.
			boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING,false);
			if (!replacing) {
				DownloadController.getInstance().markCompleted(packageName);
			}
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			DownloadController.getInstance().deleteItem(packageName, true);
		}
	}
}
