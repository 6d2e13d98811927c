/*
 * Plain holder: the constructor copies its nine arguments, in the order given, into public fields
 * that stay writable afterwards.
 */
package core.android.business.holder;

/**
 * Download statistics event posted by the download manager; type 1 start, 4 success, 5 failure,
 * 6 parse error.
 */
public class DownloadVssEvent {

    public int type;
    public String objId;
    public String sourceName;
    public String sourceUrl;
    public boolean isSilentDownload;
    public boolean isUpdatable;
    public int versionCode;
    public int speed;
    public String failureReason;

    /**
     * Argument order matches the field order. The two booleans sit side by side, and so do the two
     * trailing ints, so swapping them still compiles without any error.
     */
    public DownloadVssEvent(int type, String objId, String sourceName, String sourceUrl, boolean isSilentDownload, boolean isUpdatable,
            int versionCode, int speed, String failureReason) {
        this.type = type;
        this.objId = objId;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.isSilentDownload = isSilentDownload;
        this.isUpdatable = isUpdatable;
        this.versionCode = versionCode;
        this.speed = speed;
        this.failureReason = failureReason;
    }
}
