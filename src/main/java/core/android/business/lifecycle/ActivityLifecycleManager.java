/*
 * Singleton that forwards activity pause, resume and destroy events, as its dispatch methods are
 * called, first to one replaceable callback and then to a list of added callbacks in the order
 * they were added.
 */
package core.android.business.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager {
    private static ActivityLifecycleManager instance = new ActivityLifecycleManager();

    public static ActivityLifecycleManager getInstance() {
        return instance;
    }

    /**
     * setCallback replaces this single slot, while addCallback appends to the list. A callback
     * added twice receives each event twice.
     */
    private ActivityCallback callback;
    private List<ActivityCallback> callbacks = new ArrayList<>();

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    public void addCallback(ActivityCallback callback) {
        callbacks.add(callback);
    }

    public void dispatchPaused(Activity activity) {
        if (callback != null) {
            callback.onActivityPaused(activity);
        }

        // The size is read on each pass, so a callback added during dispatch is also called for
        // this event.
        for (int i = 0; i != callbacks.size(); ++i) {
            callbacks.get(i).onActivityPaused(activity);
        }
    }

    public void dispatchResumed(Activity activity) {
        if (callback != null) {
            callback.onActivityResumed(activity);
        }

        for (int i = 0; i != callbacks.size(); ++i) {
            callbacks.get(i).onActivityResumed(activity);
        }
    }

    public void dispatchDestroyed(Activity activity) {
        if (callback != null) {
            callback.onActivityDestroyed(activity);
        }

        for (int i = 0; i != callbacks.size(); ++i) {
            callbacks.get(i).onActivityDestroyed(activity);
        }
    }

}
