/*
 * In-memory state of one download, extending the common item with timing, progress, byte counts,
 * file location and the running HTTP task. Only timestamp and filePath among these fields reach
 * the database.
 */
package core.android.library.download.loader;

import core.android.library.data.VSCommonItem;

import java.io.File;

public class DownloadInfo extends VSCommonItem {

	public long timestamp;
	public long speed;
	public float downloadProgress;
	public com.lidroid.xutils.http.HttpHandler<File> downloadTask;
	public String filePath;
	public long downloadedBytes;
	public long totalBytes;
	public boolean resumable = true;
	/**
	 * RingtoneManager type a downloaded sound is set as.
	 */
	public long settingType = android.media.RingtoneManager.TYPE_RINGTONE;

	public DownloadInfo() {
		super();
		// A new record starts with state 0, which is also what gets persisted until a caller
		// changes it.
		this.downloadState = 0;
	}

}
