package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

/**
 * The back arrow in the APK manager's title bar finishes the host activity.
 */
class TitlebarClickListener implements View.OnClickListener {
    final ApkManagerFragment fragment;

    TitlebarClickListener(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Finishes the whole activity; the fragment must still be attached, or getActivity returns
        // null.
        fragment.getActivity().finish();
    }
}
