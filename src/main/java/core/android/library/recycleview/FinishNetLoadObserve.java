/*
 * Told whether a list load succeeded, failed on a page, or used cache.
 */
package core.android.library.recycleview;

public interface FinishNetLoadObserve {
	public void onSuccess();

	public void onFailure(int page);

	public void onCacheLoaded();
}
