/*
 * Handles a tap on the install-success banner: it dismisses the dialog first, then asks AppStatus
 * to open the package using the context the dialog was built with.
 */
package core.android.business.dialog;

import android.view.View;

import core.android.business.util.AppStatus;

/**
 * Opens the app whose package name was passed from showSuccess.
 */
class InstallSuccessClickListener implements View.OnClickListener {
    final InstallSuccessDialog dialog;
    final String packageName;

    InstallSuccessClickListener(InstallSuccessDialog dialog, String packageName) {
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppStatus.openApp(dialog.context, packageName);
    }
}
