/*
 * Polls the search box about once a second and requests online suggestions for its text.
 */
package core.android.business.generic.recycler.view.business.activity;

class SearchInputPollRunnable implements Runnable {

    final SearchActivity_VS activity;

    SearchInputPollRunnable(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.searchInput.getText().length() > 0) {
            // Unchanged text is requested again only while showHistory is false, which
            // SearchKeywordCallback sets when a request fails or its response cannot be parsed.
            if (activity.searchInput.getText().toString().equals(activity.lastKeyword)) {
                if (!activity.showHistory) {
                    activity.searchOnline(activity.searchInput.getText().toString(), activity.historyCache);
                }
            } else {
                activity.searchOnline(activity.searchInput.getText().toString(), activity.historyCache);
                activity.lastKeyword = activity.searchInput.getText().toString();
            }
        }

        if (activity.searchInput.getText().length() == 0) {
            // Clearing lastKeyword makes retyped text count as new on the next poll.
            activity.lastKeyword = null;
        }

        // Reposts pollRunnable, so the polling goes on until its callbacks are removed.
        activity.handler.postDelayed(activity.pollRunnable, 1000);
    }
}
