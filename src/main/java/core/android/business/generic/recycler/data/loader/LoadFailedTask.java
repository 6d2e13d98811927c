package core.android.business.generic.recycler.data.loader;

/**
 * Reports the failed load type to the listener on the UI thread; no request is repeated.
 */
class LoadFailedTask implements Runnable {
	/**
	 * Held so the task can read the loader's current listener when it runs, not the one present
	 * when it was posted.
	 */
	final ListLoader loader;
	final int loadType;

	LoadFailedTask(ListLoader loader, int loadType) {
		this.loader = loader;
		this.loadType = loadType;
	}
	@Override
	public void run() {
		// The listener may have been removed before this runs on the UI thread; the failure is
		// then dropped.
		if (loader.listener != null) {
			loader.listener.onLoadFailed(loadType);
		}
	}
}
