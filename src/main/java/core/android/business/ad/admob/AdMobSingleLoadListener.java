/*
 * Reports load results for the single banner of an AdMobSingleViewFactory through that factory's
 * holder.
 */
package core.android.business.ad.admob;

import com.google.android.gms.ads.AdListener;

import core.android.library.log.Logger;

class AdMobSingleLoadListener extends AdListener {
    final AdMobSingleViewFactory factory;

    AdMobSingleLoadListener(AdMobSingleViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.log(factory.tag, "Ad load Success!");
        factory.holder.loaded = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.log(factory.tag, "Ad load fail!" + errorCode);
        // Setting inUse while loaded is false makes the next loadAd request the banner again, and
        // createView keeps returning null for it until then.
        factory.holder.inUse = true;
        factory.holder.loaded = false;
    }
}
