package core.android.business.generic.recycler.mvp;

import core.android.business.mvp.View2;

/**
 * Load type codes are 0 for refresh and 1 for load. requestLoad also accepts 3 for load more.
 */
public interface ListController extends View2<ListView2> {
	/**
	 * @param type
	 *            0:刷新指令<br>
	 *            1:加载指令
	 */
	void requestLoad(int type);

	boolean hasMore();

	/**
	 * @see {@link android.app.Activity#onResume}
	 * */
	void onResume();

	/**
	 * @see {@link android.app.Activity#onPause}
	 * */
	void onPause();

}
