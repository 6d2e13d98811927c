/*
 * A single no-argument callback for a refresh.
 */
package core.android.business.generic.recycler.mvp;

public interface OnRefreshListener {
	void onRefresh();
}
