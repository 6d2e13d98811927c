package core.android.business.generic.recycler.mvp;

/**
 * 数据Model的回调函数
 */
public interface DataChangeCallback {
	/**
	 * The load of this type (0 refresh, 1 load, 3 load more) has finished.
	 */
	void onLoadFinished(int loadType);

	/**
	 * The load of this type failed, or there was nothing more to load.
	 */
	void onLoadFailed(int loadType);

	/**
	 * 刷新方位数据
	 * 
	 * @param positionStart
	 * @param itemCount
	 */
	void notifyItemRangeChanged(int positionStart, int itemCount);

}
