package core.android.business.generic.recycler.view.business.fragment;

import android.content.Context;

import core.android.business.feature.clean.manager.CleaningManager;

/**
 * Frees memory off the main thread and passes the amount freed to the fragment.
 */
class CleanMemoryThread extends Thread {

    final CleanFragment fragment;
    final Context context;

    CleanMemoryThread(CleanFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        long before = CleaningManager.getAvailableMemory(context);
        CleaningManager.cleanMemory(context);
        // Readings taken on both sides of cleanMemory; e.g. 300 before and 420 after gives 120
        // freed.
        long after = CleaningManager.getAvailableMemory(context);
        // Memory taken by others meanwhile is not counted against the cleaning.
        long freed = Math.max(0, after - before);
        // Posting to the fragment's handler makes showFreedMemory run on that handler's thread,
        // not this worker.
        fragment.handler.post(new ShowFreedMemoryRunnable(fragment, freed));
    }
}
