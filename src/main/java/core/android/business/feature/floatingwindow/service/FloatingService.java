package core.android.business.feature.floatingwindow.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import core.android.business.feature.floatingwindow.view.FloatingView;
import core.android.business.notification.NotificationHelper;
import core.android.business.preference.VSPref;
import core.android.library.log.Logger;

/**
 * 浮层服务: shows the floating view over other apps while the QUICKNAVIGATION preference is on,
 * with an ongoing notification, and hides or shows it on the broadcasts that the floating menu
 * and the rocket screen send.
 */
public class FloatingService extends Service {

    private static final String TAG = FloatingService.class.getSimpleName();

    static final String ACTION_HIDE = "core.android.business.feature.floatingwindow.service.hideFloatingView";
    static final String ACTION_SHOW = "core.android.business.feature.floatingwindow.service.showFloatingView";

    /**
     * Every startForeground uses the same id, so the service keeps a single notification.
     */
    private static final int NOTIFICATION_ID = 69634;
    /** How often the refresh runnable asks the view to redraw; the view itself redraws at most every 5 s. */
    static final long REFRESH_INTERVAL = 1000L;

    FloatingView floatingView = null;
    /**
     * Bound to the main looper, so the refresh runnable always touches the view on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final FloatingViewReceiver receiver = new FloatingViewReceiver(this);
    private final FloatingRefreshRunnable refreshRunnable = new FloatingRefreshRunnable(this);
    /**
     * Guards both directions: unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    private boolean viewShown = false;

    /**
     * Starts the service only when quick navigation is on, e.g. from the launch screen.
     */
    public static void start(Context context) {
        if (VSPref.getBoolean(context, VSPref.QUICKNAVIGATION)) {
            context.startService(new Intent(context, FloatingService.class));
        }
    }

    /**
     * Brings the floating view in line with the preference: the service shows it when
     * quick navigation is on and removes it and stops when it is off.
     */
    public static void updateState(Context context) {
        // Starts the service even when the preference is off, so onStartCommand can remove the
        // view from a running service and stop it.
        context.startService(new Intent(context, FloatingService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG, TAG + "->onCreate()");
        registerFloatingReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (VSPref.getBoolean(this, VSPref.QUICKNAVIGATION)) {
            // Called on every start while the preference is on, which keeps the service in the
            // foreground while the view is shown.
            startForeground(NOTIFICATION_ID, NotificationHelper.buildFloatingNotification(this));
            showFloatingView();
            // When the system restarts a sticky service, the intent may be null; this method never
            // reads it.
            return START_STICKY;
        }
        removeFloatingView();
        // true also removes the ongoing notification.
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, TAG + "->onDestroy()");
        // Unregistered before removal, so a late show broadcast cannot bring the view back after
        // destroy.
        unregisterFloatingReceiver();
        removeFloatingView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width changes on rotation, so the view is put back on an edge of the new width.
        if (floatingView != null && floatingView.getWindowToken() != null) {
            floatingView.snapToEdge();
        }
    }

    /**
     * Adds the view if needed, makes it visible and plays its pop-in animation. The floating view
     * hides itself when dropped on the rocket target, hence the visibility reset.
     */
    void showFloatingView() {
        if (floatingView == null) {
            floatingView = new FloatingView(this);
        }
        // A view already on screen is left alone, so repeated updateState calls do not replay
        // the animation.
        if (!viewShown) {
            viewShown = true;
            floatingView.setVisibility(View.VISIBLE);
            floatingView.show();
            floatingView.playScaleAnimation();
            // Posted only when the view goes from hidden to shown, so no more than one refresh
            // loop is pending.
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
        }
    }

    /**
     * Takes the view off the screen; the service keeps it for the next show broadcast.
     */
    void hideFloatingView() {
        viewShown = false;
        // Stops the refresh loop while the view is off screen; showFloatingView starts it again.
        handler.removeCallbacks(refreshRunnable);
        if (floatingView != null) {
            floatingView.remove();
        }
    }

    private void removeFloatingView() {
        hideFloatingView();
        // With the reference cleared, the next show builds a new view, and any refresh runnable
        // still running stops posting itself.
        floatingView = null;
    }

    private void registerFloatingReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_HIDE);
            filter.addAction(ACTION_SHOW);
            // The broadcasts come from this app only.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        }
    }

    private void unregisterFloatingReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(receiver);
        }
    }
}
