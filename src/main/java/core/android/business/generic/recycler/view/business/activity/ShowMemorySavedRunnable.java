/*
 * Shows the memory-clean result as a short toast: the formatted size, a space, then the
 * saved-memory string. It runs on the main thread because MemoryCleanThread posts it to a
 * main-looper handler.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.widget.Toast;

import core.android.business.StringIds;

class ShowMemorySavedRunnable implements Runnable {

    final MemoryCleanThread thread;
    final String text;

    ShowMemorySavedRunnable(MemoryCleanThread thread, String text) {
        this.thread = thread;
        this.text = text;
    }

    @Override
    public void run() {
        String memorySpaceSavedText = this.text + " "
                + thread.context.getResources().getString(StringIds.floating_window_memory_saved);
        // 7.显示结果
        Toast.makeText(thread.context, memorySpaceSavedText, Toast.LENGTH_SHORT).show();
    }
}
