/*
 * Forwards each hide or show broadcast to the matching FloatingService method on the main thread,
 * where receivers registered without a handler run.
 */
package core.android.business.feature.floatingwindow.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hides or shows the service's floating view on the hide/show broadcasts.
 */
class FloatingViewReceiver extends BroadcastReceiver {

    final FloatingService service;

    FloatingViewReceiver(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Comparing the constant with the action tolerates a null action; any other action is
        // ignored.
        if (FloatingService.ACTION_HIDE.equals(action)) {
            service.hideFloatingView();
        } else if (FloatingService.ACTION_SHOW.equals(action)) {
            service.showFloatingView();
        }
    }
}
