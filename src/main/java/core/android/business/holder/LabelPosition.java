package core.android.business.holder;

import core.android.library.download.loader.DownloadInfo;

/**
 * Pairs a download entry with its list position so both travel together.
 */
public class LabelPosition {

    public  DownloadInfo label;
    public int position;

    public LabelPosition(DownloadInfo label, int position) {
        this.label = label;
        this.position = position;
    }
}
