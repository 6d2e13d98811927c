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
    public boolean extraOne;
    public boolean extraTwo;
    public int extraThree;
    public int successCode;
    public String failureReason;

    public DownloadVssEvent(int type, String objId, String sourceName, String sourceUrl, boolean extraOne, boolean extraTwo,
            int extraThree, int successCode, String failureReason) {
        this.type = type;
        this.objId = objId;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.successCode = successCode;
        this.failureReason = failureReason;
    }
}
