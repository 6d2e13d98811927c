/*
 * Click handler that only dismisses its CommonDialog; the first-download dialog uses it as its
 * cancel button.
 */
package core.android.business.generic.download;

import android.view.View;

import core.android.business.dialog.CommonDialog;

final class DismissClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    DismissClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
