package core.android.business.generic.recycler.data.model;

/**
 * A reply that fails to parse sets hotWords to null, dropping the asset words.
 */
class ApplyHotWordsTask implements Runnable {
	final HotWordCallback callback;
	final String result;

	ApplyHotWordsTask(HotWordCallback callback, String result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.presenter.hotWords = callback.presenter.parseHotWords(result);
	}
}
