package core.android.business.dialog;

import android.view.View;

import core.android.business.util.AppStatus;

/**
 * The field named url holds the package name passed from showSuccess.
 */
class InstallSuccessClickListener implements View.OnClickListener {
    final InstallSuccessDialog dialog;
    final String url;

    InstallSuccessClickListener(InstallSuccessDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the banner does not stay above the opened app.
        dialog.dismiss();
        AppStatus.openApp(dialog.context, url);
    }
}
