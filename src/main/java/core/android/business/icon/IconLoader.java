package core.android.business.icon;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads installed apps' icons from the PackageManager and keeps them in memory by package name.
 * AppListManager's loader thread fills the cache ahead (load(info)); list rows ask for one icon
 * (load(view, info)), which is loaded off the main thread and handed to the view through the
 * Handler the screen binds. Screens bind a Handler while shown and release the loader when closed.
 */
public class IconLoader {
    private static IconLoader instance;

    private final PackageManager packageManager;
    /**
     * Holds at most 200 icons (counted by entry); the least recently used is evicted first.
     */
    private final LruCache<String, Drawable> cache = new LruCache<String, Drawable>(200);
    /**
     * A single thread, so background loads run one at a time in request order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Handler handler;

    private IconLoader(Context context) {
        // The application context's PackageManager, so the singleton keeps no activity alive.
        packageManager = context.getApplicationContext().getPackageManager();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized IconLoader getInstance(Context context) {
        if (instance == null) {
            instance = new IconLoader(context);
        }
        return instance;
    }

    public synchronized void bindHandler(Handler handler) {
        this.handler = handler;
    }

    /** Detaches the screen's handler and drops the cached icons. */
    public synchronized void release() {
        handler = null;
        cache.evictAll();
    }

    /** Loads the icon of an app into the cache (on the caller's thread) and returns it. */
    public Drawable load(ApplicationInfo info) {
        // Two threads can miss together and both load; the later put replaces the earlier entry.
        Drawable icon = cache.get(info.packageName);
        if (icon == null) {
            icon = info.loadIcon(packageManager);
            if (icon != null) {
                cache.put(info.packageName, icon);
            }
        }
        return icon;
    }

    /**
     * Shows the app's icon in the view: at once when cached, else after a background load. The view
     * is tagged with the package, so a recycled row does not get an older row's icon.
     */
    public void load(final ImageView view, final ApplicationInfo info) {
        // Tagged before the cached path returns, so the latest request for the view always wins.
        view.setTag(info.packageName);
        Drawable cached = cache.get(info.packageName);
        if (cached != null) {
            view.setImageDrawable(cached);
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable icon = load(info);
                Handler target;
                // Read under the same lock as bindHandler and release; null means no screen is
                // bound, and the icon then stays only in the cache.
                synchronized (IconLoader.this) {
                    target = handler;
                }
                if (target == null) {
                    return;
                }
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the handler's thread: a row rebound to another package
                        // meanwhile keeps its newer icon.
                        if (info.packageName.equals(view.getTag())) {
                            view.setImageDrawable(icon);
                        }
                    }
                });
            }
        });
    }
}
