/*
 * Runs off the UI thread. It asks CleaningManager to refresh its percentage and waits 500 ms. It
 * then stores the used-memory percentage and an updated flag on the CleaningIcon, and calls
 * postInvalidate, which schedules a redraw from a non-UI thread.
 */
package core.android.business.feature.floatingwindow.view;

import android.util.Log;

import core.android.business.feature.clean.manager.CleaningManager;

class PercentUpdateThread extends Thread {

    final CleaningIcon icon;

    PercentUpdateThread(CleaningIcon icon) {
        this.icon = icon;
    }

    @Override
    public void run() {
        // 触发百分比更新
        CleaningManager.updatePercentage(icon.getContext());

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        icon.targetPercentage = CleaningManager.getUsedMemoryPercent(icon.getContext());
        icon.percentageUpdated = true;
        icon.postInvalidate();
        Log.i("floatdbg", getClass().getSimpleName() + "->update() mTargetPercentage = "
                + icon.targetPercentage);
    }
}
