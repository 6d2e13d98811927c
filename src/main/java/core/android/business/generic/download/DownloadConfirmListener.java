/*
 * OK-button handler for the Wi-Fi warning dialog. It saves the checkbox choice with the continue
 * flag true, starts the held item's download even on the mobile connection, and dismisses the
 * dialog.
 */
package core.android.business.generic.download;

import android.content.Context;
import android.view.View;

import core.android.business.dialog.CommonDialog;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;

final class DownloadConfirmListener implements View.OnClickListener {
    final CommonDialog dialog;
    final Context context;
    final VSCommonItem item;
    final boolean ignoreWifiSetting;
    DownloadConfirmListener(CommonDialog dialog, Context context, VSCommonItem item, boolean ignoreWifiSetting) {
        this.dialog = dialog;
        this.context = context;
        this.item = item;
        this.ignoreWifiSetting = ignoreWifiSetting;
    }

    @Override
    public void onClick(View v) {
        ItemViewFactory.saveNetworkDialogChoice(dialog, true, context);
        // The one flag fills both boolean parameters of startDownload, as
        // ItemViewFactory.startDownload also does.
        DownloadController.getInstance().startDownload(item,ignoreWifiSetting,ignoreWifiSetting);
        dialog.dismiss();
    }
}
