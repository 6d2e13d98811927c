/*
 * Cancel-button handler for the Wi-Fi warning dialog. It saves the checkbox choice with the
 * continue flag false, so the Wi-Fi-only setting is not written, and then dismisses the dialog.
 */
package core.android.business.generic.download;

import android.content.Context;
import android.view.View;

import core.android.business.dialog.CommonDialog;

final class DownloadCancelListener implements View.OnClickListener {
    final CommonDialog dialog;
    final Context context;

    DownloadCancelListener(CommonDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ItemViewFactory.saveNetworkDialogChoice(dialog, false, context);
        dialog.dismiss();
    }
}
