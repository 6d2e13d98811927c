/*
 * Pairs a DownloadInfo with enabled and visible flags; the constructor sets all three, and they
 * stay public so callers can change them later.
 */
package core.android.library.transfer;

import core.android.library.download.loader.DownloadInfo;

/**
 * @func 类名 ：  DownloadEntry  下载信息和开关的对象。
 */
public class DownloadEntry {

	public DownloadInfo downloadInfo;
	public boolean isEnabled;
	public boolean isVisible;
	
	
	
	public DownloadEntry(DownloadInfo dl, boolean enabled, boolean visible) {
		super();
		this.downloadInfo = dl;
		this.isEnabled = enabled;
		this.isVisible = visible;
	}
	
}
