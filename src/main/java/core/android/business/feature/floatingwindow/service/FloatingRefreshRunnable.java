package core.android.business.feature.floatingwindow.service;

/**
 * Asks the shown floating view to redraw its memory percentage, then runs again a second later.
 */
class FloatingRefreshRunnable implements Runnable {

    final FloatingService service;

    FloatingRefreshRunnable(FloatingService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Once the view is dropped, the runnable stops posting itself, which ends the loop.
        if (service.floatingView != null) {
            service.floatingView.refreshIfStale();
            service.handler.postDelayed(this, FloatingService.REFRESH_INTERVAL);
        }
    }
}
