package core.android.business.generic.recycler.contract;

import core.android.business.mvp.View2;

/**
 * View whose header is a HeaderView and that can refresh its data.
 */
public interface LoadMoreView extends View2<HeaderView> {

    void refreshData();
}
