/*
 * Reacts to a tap on one home ad: it logs a tracking event, then opens the ad dialog for the
 * tapped item, using the context given by the hosting HomeAdsView.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.view.View;

import core.android.business.dialog.AdDialog;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.EventStats;

class AdsItemClickListener implements ItemClickListener<VSCommonItem> {
    final HomeAdsView homeView;
    final Context context;

    AdsItemClickListener(HomeAdsView homeAdsView, Context context) {
        homeView = homeAdsView;
        this.context = context;
    }

    @Override public void onItemClick(View view, VSCommonItem item) {
        EventStats.trackEvent(context, "V_A_H_A_C", null);
        AdDialog.showAd(context, item);
    }
}
