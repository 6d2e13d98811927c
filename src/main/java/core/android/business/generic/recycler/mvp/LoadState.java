package core.android.business.generic.recycler.mvp;

/**
 * 表示当前加载状态
 * 
 */
public enum LoadState {
	/** 空闲 */
	Idle,
	/** 刷新数据 */
	Refresh,
	/** 加载数据 */
	LoadData,
	/** 加载更多 */
	LoadMore,
	/**
	 * Failure states let requestLoad start again.
	 */
	RefreshFailed,
	LoadDataFailed,
	LoadMoreFaild
}
