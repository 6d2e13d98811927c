package core.android.business.generic.recycler.data.loader;

/**
 * Despite the name, it only reports the failed load type to the listener; no request is repeated.
 */
class RetryLoadTask implements Runnable {
	final ListLoader loader;
	final int loadType;

	RetryLoadTask(ListLoader presenter, int loadType) {
		this.loader = presenter;
		this.loadType = loadType;
	}
	@Override
	public void run() {
		if (loader.listener != null) {
			loader.listener.onLoadFailed(loadType);
		}
	}
}
