package core.android.business.generic.recycler.mvp;

/**
 * 数据Model的回调函数
 */
public interface DataChangeCallback {
	/**
	 * 指定位置有新数据插入，界面刷新对应的位置
	 * 
	 * @param position
	 */
	void notifyItemInserted(int position);

	/**
	 * 刷新下载列表
	 */
	void notifyItemRemoved(int position);

	/**
	 * 刷新方位数据
	 * 
	 * @param positionStart
	 * @param itemCount
	 */
	void notifyItemRangeChanged(int positionStart, int itemCount);

}
