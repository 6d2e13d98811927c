/*
 * Carries the freed byte count from the cleaning thread to the fragment, calling showFreedMemory
 * on the thread of the handler it is posted to.
 */
package core.android.business.generic.recycler.view.business.fragment;

class ShowFreedMemoryRunnable implements Runnable {

    final CleanFragment fragment;
    final long freedBytes;

    ShowFreedMemoryRunnable(CleanFragment fragment, long freedBytes) {
        this.fragment = fragment;
        this.freedBytes = freedBytes;
    }

    @Override
    public void run() {
        fragment.showFreedMemory(freedBytes);
    }
}
