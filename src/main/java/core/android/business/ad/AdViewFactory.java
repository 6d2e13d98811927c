/*
 * Contract for one ad source per position: init runs once at registration, loadAd fetches ads,
 * createView hands out a ready view or null, consume releases views that were shown, and destroy
 * frees them all.
 */
package core.android.business.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdViewFactory {

    View createView(Context context, ViewGroup parent);

    void loadAd();

    void init(Context context, int position);

    void destroy();

    void consume();
}
