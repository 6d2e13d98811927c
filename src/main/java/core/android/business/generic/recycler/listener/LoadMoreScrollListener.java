/*
 * Asks a list presenter for the next page (load type 3) when a RecyclerView stops scrolling with
 * its last item visible. onScrolled records the last visible position, and onScrollStateChanged
 * compares it with the item count once scrolling becomes idle. The layout type is detected on the
 * first scroll and cached. Both callbacks throw if the RecyclerView has no layout manager.
 */
package core.android.business.generic.recycler.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import core.android.business.generic.recycler.mvp.ListController;
import core.android.library.log.Logger;

/**
 * 接管上拉加载更多
 */
public class LoadMoreScrollListener<Presenter extends ListController> extends RecyclerView.OnScrollListener {
	private String TAG = LoadMoreScrollListener.class.getSimpleName();
	private Presenter presenter;
	/** 当前加载到第几项 **/
	private int lastVisibleItem;
	/** 1:线性列表 2:网格列表 **/
	private int layoutType = 0;

	public LoadMoreScrollListener() {
	}

	public LoadMoreScrollListener(Presenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * The check needs at least one attached child, idle state, and a last visible position at or
	 * past the final index. For example, with 20 items and last visible position 19, 19 >= 19 and
	 * more is requested if the presenter reports more. At position 18 nothing happens.
	 */
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null) {
			throw new NullPointerException("layoutManager must not be null!");
		}
		int visibleItemCount = layoutManager.getChildCount();
		int totalItemCount = layoutManager.getItemCount();
		// newState 0: scrolling has stopped
		if (visibleItemCount > 0 && newState == 0
				&& lastVisibleItem >= totalItemCount - 1) {
			if (presenter != null && presenter != null && presenter.hasMore()) {
				Logger.log(TAG, TAG + "->onScrollStateChanged() load more data");
				presenter.requestLoad(3);
			}
		}
	}

	/**
	 * The type is cached on the first call, and any layout manager that is not a
	 * LinearLayoutManager or GridLayoutManager throws. lastVisibleItem keeps its last value,
	 * starting at 0, until a scroll updates it.
	 */
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null) {
			throw new NullPointerException("layoutManager must not be null!");
		}
		if (layoutType == 0) {
			if (layoutManager instanceof LinearLayoutManager) {
				layoutType = 1;
			} else if (layoutManager instanceof GridLayoutManager) {
				layoutType = 2;
			} else {
				throw new RuntimeException("Unsupported layout type!");
			}
		}
		switch (layoutType) {
		case 1:
			lastVisibleItem = ((LinearLayoutManager) layoutManager)
					.findLastVisibleItemPosition();
			break;
		case 2:
			lastVisibleItem = ((GridLayoutManager) layoutManager)
					.findLastVisibleItemPosition();
			break;
		}
	}

}
