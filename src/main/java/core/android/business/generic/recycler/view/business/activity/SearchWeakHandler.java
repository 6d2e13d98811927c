/*
 * A Handler that holds the search activity only through a weak reference, so queued messages do
 * not keep it from being collected. handleMessage returns at once after the activity has been
 * collected.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SearchWeakHandler extends Handler {

    private WeakReference<SearchActivity_VS> activityRef = null;

    public SearchWeakHandler(SearchActivity_VS activity) {
        activityRef = new WeakReference<SearchActivity_VS>(activity);
    }

    @Override
    public void handleMessage(final Message msg) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

    }

}
