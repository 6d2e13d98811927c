/*
 * Toggles the selected state of a CommonDialog's check view on each click and reports the new
 * state to the dialog's checkListener when one is set.
 */
package core.android.business.dialog;

import android.view.View;

class CheckClickListener implements View.OnClickListener{
    final CommonDialog dialog;

    CheckClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.checkImage.setSelected(!dialog.checkImage.isSelected());
        if (dialog.checkListener != null)
            dialog.checkListener.onCheckedChanged(dialog.checkImage.isSelected());
    }
}
