/*
 * Presenter over a LoadingView that shows, clears and refreshes items and reports paging and last
 * update time.
 */
package core.android.business.generic.recycler.contract;

import core.android.business.mvp.Presenter;

public interface ListViewModel extends Presenter<LoadingView> {

    void showItems();

    void clearItems();

    int getPageCount();

    <T> T getCurrentItem();

    void refreshItems();

    long getLastUpdateTime();
}
