package core.android.business.generic.recycler.contract;

import core.android.business.mvp.View2;

/**
 * Presenter that serves a HeaderView (attached through attachView) and can refresh its data.
 */
public interface LoadMoreView extends View2<HeaderView> {

    void refreshData();
}
