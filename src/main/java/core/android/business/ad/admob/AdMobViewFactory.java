/*
 * Keeps a pool of up to ten medium-rectangle banners for one position. loadAd tops the pool up to
 * ten with new views and requests each one, and AdMobLoadListener then marks a holder loaded or
 * removes it on failure. createView hands out the first loaded banner that has no parent and marks
 * it inUse. consume later detaches and destroys every inUse banner and drops it, so the next
 * loadAd replaces it. init must run first, because ads stays null until then and loadAd and
 * createView do nothing without it.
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

import hugo.weaving.DebugLog;

import java.util.ArrayList;

public class AdMobViewFactory implements AdViewFactory {
    ArrayList<AdHolder> ads;
    private Context context;
    final String tag = getClass().getSimpleName();
    public String adUnitId = "ca-app-pub-0000000000000000/0000000001";

    @Override
    public View createView(Context context, ViewGroup parent) {
        if (ads != null) {
            for (AdHolder holder : ads) {
                // Holders are checked in insertion order, so the oldest ready banner is handed out
                // first.
                if (!holder.loaded) {
                    Logger.log(tag, "Ad is not success to load");
                } else if (holder.view.getParent() != null) {
                    Logger.log(tag, "Ad is in use!");
                } else {
                    Logger.log(tag, "return Ad View:" + adUnitId);
                    holder.inUse = true;
                    return holder.view;
                }
            }
            Logger.log(tag, "All adView has shown");
        }
        return null;
    }

    @DebugLog
    @Override
    public void loadAd() {
        if (ads != null) {
            int size = ads.size();
            final AdRequest adRequest = new AdRequest.Builder().build();
            // Example: with 7 holders still pooled, i runs from 7 to 9 and three banners are
            // added. One request object is shared by all of them.
            for (int i = size; i < 10; i++) {
                AdView adView = new AdView(this.context);
                final AdHolder holder = new AdHolder(adView);
                adView.setAdUnitId(adUnitId);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdListener(new AdMobLoadListener(this, adView, holder));
                // The holder joins the pool before its result is known, so createView may meet it
                // with loaded still false and skip it.
                ads.add(holder);
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void init(Context context, int position) {
        Logger.log(tag, "adCreate");
        ads = new ArrayList<>(10);
        this.context = context;
        // Only positions 4 and 5 change the unit; other positions keep the default value.
        if (position == 4) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        }
        else if (position == 5) {
            adUnitId = "ca-app-pub-0000000000000000/0000000002";
        }
    }

    @Override
    public void destroy() {
        if (ads != null) {
            Logger.log(tag, "adDestroy");
            for (AdHolder holder : ads) {
                if (holder != null) {
                    ((AdView) holder.view).destroy();
                }
            }
            ads.clear();
            ads = null;
        }
    }

    @Override
    public void consume() {
        Logger.log(tag, "adConsume");
        // Marked holders are gathered first and removed in a second pass, because removing from
        // ads while indexing through it would skip the element after each removal.
        final ArrayList<AdHolder> holders = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            AdHolder holder = ads.get(i);
            if (holder.inUse) {
                AdView adView = (AdView) holder.view;
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    Logger.log(tag, "remove adView from parent");
                    ((ViewGroup) parent).removeView(adView);
                }
                holders.add(holder);
            }
        }
        for (AdHolder holder : holders) {
            if (holder.view != null) {
                ((AdView) holder.view).destroy();
            }
            ads.remove(holder);
        }
        holders.clear();
    }
}
