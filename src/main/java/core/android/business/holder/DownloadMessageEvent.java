package core.android.business.holder;

import core.android.library.download.loader.DownloadInfo;

/**
 * Asks the download handler to act on a download entry; what is the handler's message code
 * (10 saves the entry's database record, inserting or updating it).
 */
public class DownloadMessageEvent {

    /**
     * The entry the handler acts on; the reference is stored as passed.
     */
    public  DownloadInfo info;
    public int what;

    public DownloadMessageEvent(DownloadInfo info, int what) {
        this.info = info;
        this.what = what;
    }
}
