package core.android.business.generic.recycler.data.model;

/**
 * A reply that fails to parse leaves hotWords as they were, e.g. the asset words.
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
		String[] words = callback.model.parseHotWords(result);
		if (words != null) {
			callback.model.hotWords = words;
		}
	}
}
