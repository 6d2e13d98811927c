/*
 * Declares the content-provider authority, the URI of the apks collection, and the
 * ascending-timestamp sort order used for download records.
 */
package core.android.library.download.loader;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DownloadContract implements BaseColumns {

	public static final String AUTHORITY = "com.pellarel.market.lite.apks";
	public static final String APKS = "apks";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + APKS);

	public static final String DOWNLOAD_RECORD_TIME = "timestamp asc";
}
