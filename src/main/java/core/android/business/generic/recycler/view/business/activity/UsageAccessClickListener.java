/*
 * OK button of the usage-access dialog: opens the system Usage Access settings screen and arms
 * SettingFragment.onResume to re-check the grant when the user comes back.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import core.android.business.StringIds;
import core.android.business.dialog.CommonDialog;

class UsageAccessClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    final CommonDialog dialog;

    UsageAccessClickListener(SettingFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View v) {
        try {
            // If no activity can start this intent, startActivity throws, and the flag below is
            // never set.
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            fragment.startActivity(intent);
            // Set only after a successful start, so onResume re-checks only when the settings
            // screen was actually opened.
            fragment.returningFromUsageSettings = true;
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), StringIds.setting_fail_toast, Toast.LENGTH_SHORT).show();
        }
        // Runs on success and failure alike, so the dialog always closes.
        dialog.dismiss();
    }
}
