/*
 * Serves one reusable banner per position. init builds the view and its listener, and loadAd
 * requests an ad only when the banner is marked inUse or is not loaded. createView returns the
 * banner once it is loaded and detached. consume detaches it from its parent and marks it inUse,
 * so the next loadAd refreshes it. init must run before the other methods, and after destroy the
 * holder is null, so createView returns null.
 */
package core.android.business.ad.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import core.android.business.ad.AdHolder;
import core.android.business.ad.AdViewFactory;
import core.android.library.log.Logger;

import java.util.HashMap;

public class AdMobSingleViewFactory implements AdViewFactory {
    final String tag = getClass().getSimpleName();
    /**
     * Ad unit per position. Only positions 0 and 1 are listed, so any other position looks up
     * null.
     */
    private static final HashMap<Integer, String> ADUNIT_IDS = new HashMap<>();

    static {
        // Execute only once.
        ADUNIT_IDS.put(1, "ca-app-pub-0000000000000000/0000000003");
        ADUNIT_IDS.put(0, "ca-app-pub-0000000000000000/0000000004");
    }

    AdHolder holder;

    @Override
    public View createView(Context context, ViewGroup parent) {
        if (holder != null) {
            if (!holder.loaded) {
                Logger.log(tag, "Ad is failed to load!");
            } else if (holder.view.getParent() != null) {
                Logger.log(tag, "Ad is in use!");
            } else {
                Logger.log(tag, "return Ad View");
                return holder.view;
            }
        }
        return null;
    }

    @Override
    public void loadAd() {
        Logger.log(tag, "adLoad");
        if (holder != null) {
            // Example: after consume sets inUse, this branch clears both flags and sends a
            // request, and createView returns null until the listener sets loaded again.
            if (holder.inUse || !holder.loaded) {
                final AdRequest adRequest =
                        new AdRequest.Builder()
                                .addTestDevice("98D119FB6F348E39FB225A62A39AC75F")
                                .build();
                AdView adView = (AdView) holder.view;
                holder.inUse = false;
                holder.loaded = false;
                adView.loadAd(adRequest);
            } else {
                Logger.log(tag, "No need to load!");
            }
        }
    }

    @Override
    public void init(Context context, int position) {
        Logger.log(tag, "adCreate");
        AdView adView = new AdView(context);
        holder = new AdHolder(adView);
        adView.setAdUnitId(ADUNIT_IDS.get(position));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdMobSingleLoadListener(this));
    }

    @Override
    public void destroy() {
        if (holder != null) {
            Logger.log(tag, "adDestroy");
            if (holder.view != null) {
                ((AdView) holder.view).destroy();
            }
            holder = null;
        }
    }

    @Override
    public void consume() {
        Logger.log(tag, "adConsume");
        // Only a banner attached to a ViewGroup is removed and marked inUse. A detached one is
        // left as it is and is reused without a reload.
        AdView adView = (AdView) holder.view;
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            Logger.log(tag, "remove adView from parent");
            ((ViewGroup) parent).removeView(adView);
            holder.inUse = true;
        }
    }
}
