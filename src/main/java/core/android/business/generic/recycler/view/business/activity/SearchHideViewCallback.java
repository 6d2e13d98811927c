/*
 * Hides the ad view once its ad is closed.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import core.android.business.ad.AdFrameLayout;
import core.android.business.ad.OnAdClosedListener;

class SearchHideViewCallback implements OnAdClosedListener {

    final SearchActivity_VS activity;
    final AdFrameLayout adView;

    SearchHideViewCallback(SearchActivity_VS activity, AdFrameLayout adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onClosed() {
        // GONE rather than INVISIBLE, so the closed ad no longer takes layout space.
        adView.setVisibility(View.GONE);
    }
}
