package core.android.business.generic.recycler.mvp;

import android.content.Context;

/**
 * 加载策略
 */
public interface ModelLoader<DataType extends ListDataSource> {
	/**
	 * 停止加载策略
	 */
	void cancel();

	/**
	 * 加载
	 * 
	 * @param type
	 */
	void load(int type);

	/**
	 * 启动加载策略
	 * 
	 * @param appContext
	 * @param model
	 * @param dataCallback
	 */
	void start(Context appContext, DataType model, DataChangeCallback dataCallback);

}
