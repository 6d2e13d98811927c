/*
 * On click, asks JumpDispatcher for jump 203 from the search activity with no item and no extra
 * bundle.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import core.android.business.generic.download.JumpDispatcher;

class SearchOpenClickListener implements View.OnClickListener {

    final SearchActivity_VS activity;

    SearchOpenClickListener(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JumpDispatcher.dispatch(203, activity, null, null);
    }
}
