package core.android.business.holder;

/**
 * Posted when a new download starts, with the item's objid for the tracking SDK.
 */
public class DownloadStartEvent {

    /**
     * objid of the item whose download started, for the tracking SDK.
     */
    public String objid;

    public DownloadStartEvent(String objid) {
        this.objid = objid;
    }
}
