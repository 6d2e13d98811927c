/*
 * Handles a tap on an ad's close button: it reports a statistic under the position's label,
 * notifies the container's close listener if one is set, and stores false under the ADS_IS_SHOW
 * preference.
 */
package core.android.business.ad;

import android.view.View;

import core.android.business.preference.VSPref;
import core.android.library.statistics.AdsStats;

class CloseClickListener implements View.OnClickListener {
    final AdFrameLayout adView;
    final int position;

    CloseClickListener(AdFrameLayout adView, int position) {
        this.adView = adView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdsStats.reportAdsStat(adView.getContext(), AdPositionNames.positionNames.get(position), "A4");
        if (adView.closeListener != null) {
            adView.closeListener.onClosed();
        }
        VSPref.set(adView.getContext(), "ADS_IS_SHOW", false);
    }
}
