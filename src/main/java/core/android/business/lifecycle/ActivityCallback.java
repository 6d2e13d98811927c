/*
 * Receives the resume, pause and destroy events that ActivityLifecycleManager forwards for an
 * activity.
 */
package core.android.business.lifecycle;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityDestroyed(Activity activity);
}
