/*
 * Keeps a process-wide list of installed applications and builds an ApplicationEntry for each one
 * on a background HandlerThread. startLoading fills installedApps from the PackageManager and
 * posts message 1 to LoaderHandler. LoaderHandler then builds entries, loads icons and measures
 * sizes one package at a time, and reports progress through NotifyHandler to the registered
 * AppsListener objects. addPackage, removePackage and replacePackage keep the list current as
 * packages change. The monitor of entryMap is the shared lock for installedApps, entryList,
 * entryMap and sizingPackage; this class, the loader and the stats callback all hold it.
 */
package core.android.business.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责用户安装的所有程序的正确加载和更新
 * 
 */
public class AppListManager
{
	/**
	 * Guards creation of the single instance in getInstance.
	 */
	private static final Object			lock;

	private static AppListManager	    instance;

	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that first calls
	 * getInstance, and listener callbacks run there.
	 */
	final NotifyHandler					notifyHandler;

	/**
	 * 系统安装所有程序
	 */
	List<ApplicationInfo>					installedApps;

	/**
	 * 所有应用程序条目
	 */
	final List<ApplicationEntry>			entryList;

	/**
	 * 所有应用程序包名和应用程序的条目
	 */
	final android.support.v4.util.ArrayMap<String, ApplicationEntry>	entryMap;
	
	/**
	 * 应用程序简单条目，包含应用程序的版本号等，但是内部只包含PackageEntry,不包含ApplicationEntry
	 */
	final List<PackageEntry>	simpleEntryList;
	final android.support.v4.util.ArrayMap<String, PackageEntry>	simpleEntryMap;

	Context             context;

	PackageManager		packageManager;

	/**
	 * Package whose size request is in flight; null means none, which lets loadSizes start the
	 * next request.
	 */
	String				sizingPackage;

	/**
	 * Makes repeated startLoading and stopLoading calls do nothing until the state flips.
	 */
	private boolean		started;

	final List<AppsListener>	listeners;

	private HandlerThread	thread;

	private LoaderHandler	loaderHandler;

	private RefreshTask		refreshTask;

	static
	{
		lock = new Object();
	}

	{
		entryMap = new android.support.v4.util.ArrayMap<String, ApplicationEntry>();
		entryList = new ArrayList<ApplicationEntry>();
		simpleEntryMap = new android.support.v4.util.ArrayMap<String, PackageEntry>();
		simpleEntryList = new ArrayList<PackageEntry>();
	}

	private AppListManager(Context context)
	{
		installedApps = new ArrayList<ApplicationInfo>();
		listeners = new ArrayList<AppsListener>();
		notifyHandler = new NotifyHandler(this);
		this.context = null;
		this.packageManager = null;
		this.thread = null;
		this.loaderHandler = null;
		this.refreshTask = null;
		this.sizingPackage = null;
		this.started = false;

		if(context == null) { throw new IllegalStateException("context must not be null!"); }

		this.context = context.getApplicationContext();
		this.packageManager = this.context.getPackageManager();
		
		// Background loader thread; LoaderHandler runs each loading step here, one message at a
		// time and in order.
		thread = new HandlerThread("UserApps.Loader", Process.THREAD_PRIORITY_BACKGROUND);
		
		
		thread.start();
		
		loaderHandler = new LoaderHandler(this, thread.getLooper());
		
		synchronized(entryMap)
		{
			try
			{
				entryMap.wait(1L);
			}
			catch(InterruptedException e)
			{

			}
		}
	}
	
	
	/**
	 * Creates and indexes an entry only the first time a package name is seen; a later call with a
	 * different ApplicationInfo object just swaps it in. Callers hold the entryMap lock.
	 */
	ApplicationEntry addEntry(ApplicationInfo info)
	{
		ApplicationEntry entry = entryMap.get(info.packageName);
		if(entry == null)
		{
			entry = new ApplicationEntry(context, info);
			entryMap.put(info.packageName, entry);
			entryList.add(entry);
		}
		else if(entry.info != info)
		{
			entry.info = info;
		}
		return null;
	}

	

	public static AppListManager getInstance(Context context)
	{
		synchronized(lock)
		{
			if(instance == null)
			{
				instance = new AppListManager(context);
			}
			return instance;
		}
	}

	/**
	 * 替换程序
	 * 
	 * @param packageName
	 */
	final void replacePackage(String packageName)
	{
		// Removal must come first, because addPackage skips any name that indexOfPackage still
		// finds.
		removePackage(packageName);
		addPackage(packageName);
	}

	
	
	
	public void requestSimpleEntries()
	{
		// Skips posting while a request is already queued, so repeated calls coalesce into one
		// rebuild.
		if(!loaderHandler.hasMessages(4))
		{
			loaderHandler.sendEmptyMessage(4);
		}
	}
	
	
	public void addListener(AppsListener listener)
	{
		if(!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void addPackage(String packageName)
	{
		synchronized(entryMap)
		{
			try
			{
				// Only a package not yet in installedApps is looked up; an unknown name throws
				// NameNotFoundException and nothing is added.
				if(indexOfPackage(packageName) < 0)
				{
					ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
					installedApps.add(info);
					// Message 1 makes the loader build the missing entry; the guard avoids queuing
					// a duplicate.
					if(!loaderHandler.hasMessages(1))
					{
						loaderHandler.sendEmptyMessage(1);
					}
					// If a notification 0 is already queued, no second one is posted, so listeners
					// get only the first queued name.
					if(!notifyHandler.hasMessages(0))
					{
						Message.obtain(notifyHandler, 0, packageName).sendToTarget();
					}
				}
			}
			catch(PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void startRefresh()
	{
		if(refreshTask == null)
		{
			refreshTask = new RefreshTask(this);
			refreshTask.start();
		}
	}

	public void removeListener(AppsListener listener)
	{
		listeners.remove(listener);
	}

	public void removePackage(String packageName)
	{
		synchronized(entryMap)
		{
			int index = indexOfPackage(packageName);

			if(index >= 0)
			{
				// The index stays valid because installedApps is only changed under this lock.
				installedApps.remove(index);
				ApplicationEntry entry = entryMap.get(packageName);
				if(entry != null)
				{
					entryMap.remove(packageName);
					entryList.remove(entry);
				}

				if(!notifyHandler.hasMessages(0))
				{
					Message.obtain(notifyHandler, 0, packageName).sendToTarget();
				}
			}
		}
	}

	/**
	 * Scans installedApps from the end and returns the last index whose package name matches, or
	 * -1 when the list is null or has no match.
	 */
	public int indexOfPackage(String packageName)
	{
		int i;
		if(installedApps != null)
		{
			i = installedApps.size() - 1;

			do
			{
				if(i < 0)
				{
					return -1;
				}
				if(installedApps.get(i).packageName.equals(packageName))
				{
					return i;
				}
				--i;
			}
			while(true);
		}
		else
		{
			return -1;
		}
	}

	public void stopRefresh()
	{
		if(refreshTask != null)
		{
			refreshTask.stop();
			refreshTask = null;
		}
	}

	public void startLoading()
	{
		synchronized(entryMap)
		{
			if(!started)
			{
				started = true;
				startRefresh();
				// Replaces the whole list with the system's current one, so earlier addPackage
				// results are dropped.
				installedApps = packageManager.getInstalledApplications(0);
				if(installedApps == null)
				{
					installedApps = new ArrayList<ApplicationInfo>();
				}
				// Marks every existing entry for re-measuring, so loadSizes picks each one up
				// again.
				for(int i = 0; i < entryList.size(); ++i)
				{
					ApplicationEntry apkEntry = entryList.get(i);
					apkEntry.needsRefresh = true;
				}
				ApplicationEntry apkEntry = null;
				for(int i = 0; i < installedApps.size(); ++i)
				{
					ApplicationInfo info = installedApps.get(i);
					apkEntry = entryMap.get(info.packageName);
					if(apkEntry != null)
					{
						apkEntry.info = info;
					}
				}
				if(!loaderHandler.hasMessages(1))
				{
					loaderHandler.sendEmptyMessage(1);
				}
				// Clears any in-flight marker so that a request from an earlier run does not hold
				// back loadSizes.
				sizingPackage = null;
			}
		}
	}

	public void stopLoading()
	{
		synchronized(entryMap)
		{
			if(started)
			{
				started = false;
				stopRefresh();
			}
		}
	}

	/**
	 * Returns the live list, which the loader thread changes under the entryMap lock.
	 */
	public List<ApplicationEntry> getEntries()
	{
		return entryList;
	}
}
