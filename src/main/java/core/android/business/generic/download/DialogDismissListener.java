/*
 * Dismiss callback that calls dismiss on the CommonDialog it was built with; ItemViewFactory
 * attaches it to the Wi-Fi warning dialog.
 */
package core.android.business.generic.download;

import android.content.DialogInterface;

import core.android.business.dialog.CommonDialog;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CommonDialog dialog;

    DialogDismissListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
