package core.android.business.generic.recycler.mvp;

import core.android.business.mvp.ContextProvider;

/**
 * 承接ListModel的回调的到UI上的接口
 */
public interface ListPresenter extends ContextProvider {

	/**
	 * The load of this type (0 refresh, 1 load, 3 load more) failed.
	 */
	void onLoadFailed(int loadType);

	/**
	 * The row at this adapter position changed (its download state).
	 */
	void notifyItemChanged(int position);

	/**
	 * The load of this type finished.
	 */
	void onLoadFinished(int loadType);

	/**
	 * 刷新方位数据
	 * 
	 * @param positionStart
	 * @param itemCount
	 */
	void notifyItemRangeChanged(int positionStart, int itemCount);

}
