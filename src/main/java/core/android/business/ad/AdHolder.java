/*
 * Pairs one ad view with two flags: loaded is set once its ad has arrived, and inUse marks it as
 * handed out or due for a reload.
 */
package core.android.business.ad;

import android.view.View;

public class AdHolder {
    public View view;
    public boolean inUse;
    public boolean loaded;

    public AdHolder(View view) {
        this.view = view;
        inUse = false;
        loaded = false;
    }

}
