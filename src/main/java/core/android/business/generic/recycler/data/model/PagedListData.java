/*
 * Paged list model contract used by ListLoader. It exposes the page position and list contents,
 * accepts parsed data through copy(), resets through initData() before a refresh, and stores
 * request, request-plus-parse and parse durations in milliseconds.
 */
package core.android.business.generic.recycler.data.model;

import core.android.business.generic.recycler.mvp.ListDataSource;
import core.android.library.data.VSPage;

import java.util.List;

public interface PagedListData extends ListDataSource {
	void copy(Object newData);

	int getCurrentPage();

	List<?> getList();

	String getMsg();

	VSPage getVSPage();

	void setRequestDuration(long ts);

	void setRequestParseDuration(long ts);

	void setParseDuration(long ts);

	long getTime();

	String getExtra();

	void initData();

}
