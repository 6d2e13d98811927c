/*
 * An ApkInfo with a selection flag and a watcher on its path that reports deletion to a
 * PathDeletedListener.
 */
package core.android.business.generic.recycler.view.business.activity;

import core.android.business.apk.ApkInfo;

public class WatchedApkInfo extends ApkInfo {

    private PackageDirObserver observer;
    private boolean selected = false;

    public WatchedApkInfo(ApkInfo item, PathDeletedListener listener) {
        super(item);
        this.observer = new PackageDirObserver(item.path, listener);
    }

    /**
     * Has no observer, so startObserving and stopObserving do nothing.
     */
    public WatchedApkInfo() {
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public boolean isSelected(){
        return selected;
    }

    /**
     * Watching goes on until stopObserving.
     */
    public void startObserving() {
        if (this.observer != null) {
            this.observer.startWatching();
        }
    }

    public void stopObserving() {
        if (this.observer != null) {
            this.observer.stopWatching();
        }
    }
}
