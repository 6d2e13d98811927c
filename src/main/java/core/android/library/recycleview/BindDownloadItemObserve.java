/*
 * Per-item hook that RecycleListView calls for each parsed or cached item.
 */
package core.android.library.recycleview;

import core.android.library.data.VSCommonItem;

public interface BindDownloadItemObserve {
	public String bind(VSCommonItem item);
}
