/*
 * Ends the initial loading state, then fills the popular-items list through loadPopularAdapter.
 */
package core.android.business.generic.recycler.view.business.activity;

class SearchInitRunnable implements Runnable {

    final SearchActivity_VS activity;

    SearchInitRunnable(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        activity.loadPopularAdapter();
    }
}
