/*
 * OK-button handler for the first-download dialog. It queues the full package through the system
 * DownloadManager via ItemViewFactory.downloadFullApk, then closes the dialog.
 */
package core.android.business.generic.download;

import android.content.Context;
import android.view.View;

import core.android.business.dialog.CommonDialog;

final class FullApkDownloadListener implements View.OnClickListener {
    final Context context;
    final CommonDialog dialog;

    FullApkDownloadListener(Context context, CommonDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ItemViewFactory.downloadFullApk(context);
        dialog.dismiss();
    }
}
