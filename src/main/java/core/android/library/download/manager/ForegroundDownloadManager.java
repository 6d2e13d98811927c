/*
 * DownloadManagerBase unchanged; DownloadController routes non-silent downloads to its one
 * instance.
 */
package core.android.library.download.manager;

public class ForegroundDownloadManager extends DownloadManagerBase {

}
