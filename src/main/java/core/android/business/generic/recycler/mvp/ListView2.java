package core.android.business.generic.recycler.mvp;

import android.support.v7.widget.RecyclerView;

/**
 * The list screen as the presenter drives it: the RecyclerView it fills, pull-to-refresh, the
 * loading indicator, the empty (error) page and the failure notice.
 */
public interface ListView2 {
	/**
	 * May be null when the page layout has no list view, as in BaseRecyclerFragment.
	 */
	RecyclerView getRecyclerView();

	void setRefreshEnabled(boolean enabled);

	void startRefreshing();

	void stopRefreshing();

	void showLoading();

	void hideLoading();

	/**
	 * In BaseRecyclerFragment a tap on this view repeats the last failed request.
	 */
	void showEmptyView();

	void hideEmptyView();

	void showContent();

	/**
	 * @param loadType
	 *            the request that failed, with the requestLoad codes: 0 refresh, 1 load, 3 load more
	 */
	void showLoadFailed(int loadType);
}
