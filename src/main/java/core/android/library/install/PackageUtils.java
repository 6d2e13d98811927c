package core.android.library.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

/**
 * Hands package operations to the system's own screens.
 */
public class PackageUtils {

	/**
	 * Opens the system uninstall dialog for the app; the user confirms there.
	 */
	public static void uninstall(Context context, ApplicationInfo info) {
		// info must be non-null; only its packageName is used. The call returns before the user
		// decides.
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.packageName));
		// Callers may hold an application context, which has no task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
