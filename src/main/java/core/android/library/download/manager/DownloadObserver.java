/*
 * Receives an objid and its packed state whenever a manager reports a change.
 */
package core.android.library.download.manager;

public interface DownloadObserver {
    
    void onStateChanged(String objid, int state);
    
}
