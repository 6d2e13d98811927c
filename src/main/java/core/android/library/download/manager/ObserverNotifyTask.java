/*
 * Delivers one objid and packed state to each observer of a manager, in the order added; the
 * manager queues it on the UI thread.
 */
package core.android.library.download.manager;

class ObserverNotifyTask implements Runnable{
    
    final DownloadManagerBase manager;
    final String objid;
    final int state;
    
    ObserverNotifyTask(DownloadManagerBase manager, final String objid, final int state){
        this.manager = manager;
        this.objid = objid;
        this.state = state;
    }

    public void run() {
        for (DownloadObserver observer : manager.observers) {
            observer.onStateChanged(objid, state);
        }
    }
}
