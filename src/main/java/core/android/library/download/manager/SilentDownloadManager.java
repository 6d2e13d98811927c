/*
 * DownloadManagerBase unchanged; DownloadController sends silent downloads to its one instance.
 */
package core.android.library.download.manager;

public class SilentDownloadManager extends DownloadManagerBase {

}
