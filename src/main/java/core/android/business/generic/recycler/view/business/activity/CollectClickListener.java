/*
 * Click handler for the collect button in the TopicFragment header, installed by
 * TopicFragment.initViews.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import core.android.business.generic.download.JumpDispatcher;

class CollectClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    CollectClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes the fixed code 301 and the fragment's host context to JumpDispatcher.dispatch,
        // with both remaining arguments null.
        JumpDispatcher.dispatch(301, fragment.getHostContext(), null, null);
    }
}
