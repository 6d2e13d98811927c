/*
 * Tracks the load result of one banner in an AdMobViewFactory pool. Success marks its holder
 * loaded so createView can hand it out. Failure destroys the view and drops the holder from the
 * pool, so the next loadAd call adds a fresh banner to bring the pool back to ten.
 */
package core.android.business.ad.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import core.android.business.ad.AdHolder;
import core.android.library.log.Logger;

class AdMobLoadListener extends AdListener {
    final AdMobViewFactory factory;
    final AdView adView;
    final AdHolder holder;

    AdMobLoadListener(AdMobViewFactory factory, AdView adView, AdHolder holder) {
        this.factory = factory;
        this.adView = adView;
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.log(factory.tag, "onAdSuccessToLoad:" + factory.adUnitId);
        // inUse is left as it is, so a handed-out banner that refreshes is still consumed.
        holder.loaded = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.log(factory.tag, "onAdFailedToLoad" + errorCode);
        adView.destroy();
        factory.ads.remove(holder);
        holder.loaded = false;
    }
}
