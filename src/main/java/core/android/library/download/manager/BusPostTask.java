/*
 * Posts one event to BusManager when run; DownloadManagerBase queues it through ThreadHelper on
 * the UI thread.
 */
package core.android.library.download.manager;

import core.android.library.bus.BusManager;

class BusPostTask implements Runnable {

    final DownloadManagerBase manager;
    final Object event;
    
    BusPostTask(DownloadManagerBase manager, Object event) {
        this.manager = manager;
        this.event = event;
    }
    
    public void run() {
        BusManager.getInstance().post(event);
    }
}
