/*
 * Cancel button of the usage-access dialog that SettingFragment.showUsageAccessDialog builds:
 * turns quick navigation off and closes the dialog.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import core.android.business.dialog.CommonDialog;
import core.android.business.preference.VSPref;

class DialogCancelListener implements View.OnClickListener {
    final SettingFragment fragment;
    final CommonDialog dialog;

    DialogCancelListener(SettingFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The preference is written before the adapter refresh because SettingAdapter.getChildView
        // reads QUICKNAVIGATION on every bind, so the rebound switch shows as off.
        VSPref.setUserValue(fragment.getActivity(), false, "QUICKNAVIGATION");
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
