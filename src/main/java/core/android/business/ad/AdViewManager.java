/*
 * Process-wide registry that maps an integer ad position to the factory serving it and forwards
 * each call to that factory. register builds the factory by reflection and runs its init before
 * storing it, so a later register for the same position replaces the earlier factory. Calls for a
 * position with no factory do nothing, and getView returns null for it.
 */
package core.android.business.ad;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

public class AdViewManager {
    private static AdViewManager instance = new AdViewManager();

    public static AdViewManager getInstance() {
        return instance;
    }

    private ArrayMap<Integer, AdViewFactory> factories
            = new ArrayMap<>();

    public View getView(Context context, ViewGroup parent, int position) {
        AdViewFactory factory = factories.get(position);
        return factory == null ? null : factory.createView(context, parent);
    }

    public void loadAd(int position) {
        AdViewFactory factory = factories.get(position);
        if (factory != null) {
            factory.loadAd();
        }
    }

    public void register(Context context, int position, Class<? extends AdViewFactory> cls) {
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the error is
            // printed and the position stays unregistered or keeps its previous factory.
            AdViewFactory factory = cls.newInstance();
            factory.init(context, position);
            factories.put(position, factory);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void loadAll() {
        for (AdViewFactory factory : factories.values()) {
            factory.loadAd();
        }
    }

    public void consumeAd(int position) {
        AdViewFactory factory = factories.get(position);
        if (factory != null) {
            factory.consume();
        }
    }

    public void destroyAll() {
        for (AdViewFactory factory : factories.values()) {
            factory.destroy();
        }
        // After clearing, every position yields null from getView until register is called again.
        factories.clear();
    }
}
