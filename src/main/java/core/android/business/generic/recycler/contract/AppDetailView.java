/*
 * Display contract for an app's detail page: header fields such as icon, title, rating, size and
 * total count, plus a downloadable item to bind and show.
 */
package core.android.business.generic.recycler.contract;

import core.android.business.generic.recycler.mvp.ListView2;
import core.android.library.data.VSCommonItem;

public interface AppDetailView extends ListView2 {

    void showDetail();

    void setIcon(String icon);

    void showItem(VSCommonItem item);

    void setRating(float rating);

    void setTitle(String title);

    void bindItem(VSCommonItem downloadItem);

    void setSize(String sizeStr);

    void setTotalCount(String totalCount);
}
