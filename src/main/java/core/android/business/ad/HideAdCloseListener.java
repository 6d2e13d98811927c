/*
 * On close, swaps every child of the ad container for one empty view, so loadAdView has to inflate
 * the close layout again the next time it shows an ad.
 */
package core.android.business.ad;

import android.view.View;
import android.view.ViewGroup;

class HideAdCloseListener implements OnAdClosedListener {
    final AdFrameLayout adView;

    HideAdCloseListener(AdFrameLayout adView) {
        this.adView = adView;
    }

    @Override
    public void onClosed() {
        adView.removeAllViews();
        // Replace the ad with an empty placeholder view.
        View view = new View(adView.getContext());
        adView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
