package core.android.business.generic.recycler.data.model;

/**
 * Runs off the UI thread: loads asset words first so hot words exist before any network reply.
 */
class LoadHotWordsTask implements Runnable {
	final HotWordModel owner;
	final boolean firstStart;

	LoadHotWordsTask(HotWordModel owner, boolean firstStart) {
		this.owner = owner;
		this.firstStart = firstStart;
	}

	@Override
	public void run() {
		owner.hotWords = owner.loadHotWordsFromAssets();
		if (!firstStart) {
			owner.requestHotWords();
		}
	}
}
