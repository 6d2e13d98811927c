/*
 * Back button in the TopicFragment title bar; a click finishes the hosting activity, which closes
 * the whole screen.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    TitleBackClickListener(TopicFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();

    }
}
