package core.android.business.generic.recycler.mvp;

import core.android.business.mvp.ContextProvider;

/**
 * 承接ListModel的回调的到UI上的接口
 */
public interface ListPresenter extends ContextProvider {

	/**
	 * 补充状态
	 * 
	 * @param type
	 */
	void setLoadState(int type);

	/**
	 * 指定位置有新数据插入，界面刷新对应的位置
	 * 
	 * @param position
	 */
	void notifyItemInserted(int position);

	/**
	 * 刷新 刷新下载列表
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
