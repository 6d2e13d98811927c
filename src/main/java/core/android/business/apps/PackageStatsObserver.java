/*
 * Receives the package size results that LoaderHandler requests, stores each one on the matching
 * entry and resumes the sizing chain.
 */
package core.android.business.apps;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.text.format.Formatter;

import core.android.library.log.Logger;

class PackageStatsObserver extends IPackageStatsObserver.Stub
{
    final LoaderHandler loader;

    PackageStatsObserver(LoaderHandler loader)
    {
        this.loader = loader;
    }

    @Override
    public void onGetStatsCompleted(final PackageStats stats, boolean flag)
    {
        // The callback arrives through the binder stub, off the loader thread, so it takes the
        // shared entryMap lock.
        synchronized(loader.manager.entryMap)
        {
            Logger.log("UserApps", getClass().getSimpleName() + "->onGetStatsCompleted() acquire lock");
            ApplicationEntry entry = loader.manager.entryMap.get(stats.packageName);
            // Null when the package was removed after the request; the result is then dropped.
            if(entry != null)
            {
                // Stored total is cache plus data plus code size.
                entry.totalSize = stats.cacheSize + stats.dataSize + stats.codeSize;
                entry.sizeText = Formatter.formatFileSize(loader.manager.context, entry.totalSize);
                entry.needsRefresh = false;
            }
            // Only a result for the in-flight package, or one that arrives with none in flight,
            // clears the marker and posts 3 for the next package.
            if(loader.manager.sizingPackage == null || loader.manager.sizingPackage.equals(stats.packageName))
            {
                loader.manager.sizingPackage = null;
                loader.sendEmptyMessage(3);
            }
            Logger.log("UserApps", getClass().getSimpleName() + "->onGetStatsCompleted() release lock");
        }
    }
}
