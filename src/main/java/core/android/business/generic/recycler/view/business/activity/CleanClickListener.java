/*
 * Sends a click on the clean area to the presenter the fragment holds at that moment, calling its
 * clean method.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class CleanClickListener implements View.OnClickListener {
    final ApkManagerFragment fragment;

    CleanClickListener(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.clean();
    }
}
