/*
 * Runs the loading steps on the loader thread as a chain driven by messages: 1 builds entries in
 * batches, 2 loads icons, 3 measures sizes one package at a time, and 4 rebuilds the simple
 * package list. Each step posts the next one, so a single message 1 carries the chain through to
 * the sizes-loaded notification. Size results come back through PackageStatsObserver, which posts
 * 3 again to continue.
 */
package core.android.business.apps;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.UserHandle;

import core.android.business.icon.IconLoader;
import core.android.library.log.Logger;

import java.lang.reflect.Method;
import java.util.List;

class LoaderHandler extends Handler
{
	private final IPackageStatsObserver.Stub	statsObserver;

	final AppListManager							manager;

	LoaderHandler(AppListManager manager, Looper looper)
	{
		super(looper);
		statsObserver = new PackageStatsObserver(this);
		this.manager = manager;
	}

	private void loadEntries()
	{
		int count = 0;
		synchronized(manager.entryMap)
		{
			Logger.log("UserApps", getClass().getSimpleName() + "->loadEntries() acquire lock");
			// Builds at most 6 new entries per pass, so the lock is released between batches; for
			// example, 14 new packages take passes of 6, 6 and 2.
			for(int i = 0; i < manager.installedApps.size() && count < 6; ++i)
			{
				ApplicationInfo info = manager.installedApps.get(i);
				ApplicationEntry mayNullEntry = manager.entryMap.get(info.packageName);
				if(mayNullEntry == null)
				{
					++count;
					manager.addEntry(info);
				}
			}
			Logger.log("UserApps", getClass().getSimpleName() + "->loadEntries() release lock");
		}
		// A full batch means more may remain, so the step posts itself again; exactly 6 new
		// entries cost one extra pass that finds none.
		if(count >= 6)
		{
			sendEmptyMessage(1);
		}
		else
		{
			// Fewer than 6 means every entry exists, so listeners hear that the list changed and
			// icon loading starts.
			manager.notifyHandler.sendEmptyMessage(1);
			sendEmptyMessage(2);
		}
	}

	/**
	 * Uses the hidden getPackageSizeInfo by reflection; above API 16 the signature takes a user
	 * id. Where the method is gone (newer systems) no size can be had: sizing ends there and the
	 * listeners hear that sizes are done, so the lists still leave their loading state; the
	 * request is no longer marked in flight, so a later pass tries again.
	 */
	@SuppressLint("NewApi")
	private void requestPackageSize(String packageName)
	{
		int osVersion = Build.VERSION.SDK_INT;
		try
		{
			Method method;
			if(osVersion > 16)
			{
				method = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", String.class, Integer.TYPE, IPackageStatsObserver.class);
				int userId = (Integer)UserHandle.class.getDeclaredMethod("myUserId").invoke(manager.packageManager);
				method.invoke(manager.packageManager, packageName, userId, statsObserver);
			}
			else
			{
				method = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", new Class[] { String.class, IPackageStatsObserver.class });
				method.invoke(manager.packageManager, packageName, statsObserver);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			manager.sizingPackage = null;
			manager.notifyHandler.sendEmptyMessage(4);
		}

	}

	private void loadIcons()
	{
		synchronized(manager.entryMap)
		{
			Logger.log("UserApps", getClass().getSimpleName() + "->loadIcons() acquire lock");
			for(int i = 0; i < manager.entryList.size(); ++i)
			{
				ApplicationEntry entry = manager.entryList.get(i);
				IconLoader.getInstance(manager.context).load(entry.info);
			}
			Logger.log("UserApps", getClass().getSimpleName() + "->loadIcons() release lock");
		}
		// Sizing starts only after an icon has been requested for every current entry.
		sendEmptyMessage(3);
	}

	private void loadSizes()
	{
		synchronized(manager.entryMap)
		{
			Logger.log("UserApps", getClass().getSimpleName() + "->loadSizes() acquire lock");
			// While a request is in flight nothing happens here; the stats callback posts 3 again
			// when that request ends.
			if(manager.sizingPackage == null)
			{
				for(int i = 0; i < manager.entryList.size(); ++i)
				{
					ApplicationEntry entry = manager.entryList.get(i);
					// Takes the first entry that is marked for refresh or was never measured,
					// records it as in flight and returns, so only one request is outstanding at a
					// time.
					if(entry.needsRefresh || entry.totalSize == -1L)
					{
						manager.sizingPackage = entry.info.packageName;
						requestPackageSize(entry.info.packageName);
						return;
					}
				}

				// No entry is left to measure, so listeners hear that sizes are done.
				Message msg = manager.notifyHandler.obtainMessage(4);
				manager.notifyHandler.sendMessage(msg);
			}
			Logger.log("UserApps", getClass().getSimpleName() + "->loadSizes() release lock");
		}
	}

	private void loadSimpleEntries()
	{
		synchronized(manager.simpleEntryMap)
		{
			Logger.log("UserApps", getClass().getSimpleName() + "->loadSimpleEntries() acquire lock");
			// The list is rebuilt from the system's current applications each time, guarded by
			// simpleEntryMap rather than entryMap.
			manager.simpleEntryList.clear();
			List<ApplicationInfo> infos = manager.packageManager.getInstalledApplications(0);
			if(infos != null)
			{
				for(int i = 0; i < infos.size(); ++i)
				{
					ApplicationInfo info = infos.get(i);
					PackageEntry entry = new PackageEntry(manager.context, info);
					manager.simpleEntryList.add(entry);
					manager.simpleEntryMap.put(info.packageName, entry);
				}
			}
			Logger.log("UserApps", getClass().getSimpleName() + "->loadSimpleEntries() release lock");
		}
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Any other message code is ignored.
		switch(msg.what)
		{
		case 1:
			loadEntries();
			break;
		case 2:
			loadIcons();
			break;
		case 3:
			loadSizes();
			break;
		case 4:
			loadSimpleEntries();
			break;

		}
	}
}
