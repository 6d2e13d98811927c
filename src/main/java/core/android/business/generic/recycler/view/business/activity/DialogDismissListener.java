/*
 * Dismiss listener attached to the usage-access dialog; onDismiss takes no action, so dismissing
 * the dialog by any path changes no settings state.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SettingFragment fragment;

    DialogDismissListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
