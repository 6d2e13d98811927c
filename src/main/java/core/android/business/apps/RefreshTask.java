/*
 * start spawns a minimum-priority thread that wakes every ten seconds to retry labels; stop clears
 * the flag and interrupts the thread, which ends the sleep and so ends the thread.
 */
package core.android.business.apps;

import core.android.library.log.Logger;

/**
 * 后台刷新任务：加载期间定时重新读取尚未加载成功的程序名称，有变化时通知监听者列表已改变
 */
class RefreshTask implements Runnable
{
	private static final long	REFRESH_INTERVAL	= 10000L;

	private final AppListManager	manager;

	private volatile boolean		running;

	private Thread					thread;

	RefreshTask(AppListManager manager)
	{
		this.manager = manager;
	}

	void start()
	{
		running = true;
		thread = new Thread(this, "UserApps.Refresh");
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	/**
	 * Only valid after start, which creates the thread.
	 */
	void stop()
	{
		running = false;
		thread.interrupt();
	}

	@Override
	public void run()
	{
		while(running)
		{
			try
			{
				Thread.sleep(REFRESH_INTERVAL);
			}
			catch(InterruptedException e)
			{
				return;
			}
			boolean changed = false;
			synchronized(manager.entryMap)
			{
				for(int i = 0; i < manager.entryList.size(); ++i)
				{
					ApplicationEntry entry = manager.entryList.get(i);
					if(!entry.labelLoaded)
					{
						// A source file that appeared since the last pass now gives the real label.
						entry.loadLabel(manager.context);
						// changed turns true once any entry's label loads in this pass.
						changed |= entry.labelLoaded;
					}
				}
			}
			// The running check drops the notification when stop came during the pass.
			if(changed && running)
			{
				Logger.log("UserApps", "RefreshTask->labels refreshed");
				manager.notifyHandler.sendEmptyMessage(1);
			}
		}
	}
}
