/*
 * Builds a reusable confirmation dialog from a fixed layout with a message, ok and cancel buttons
 * and a check row that can be hidden. The constructor inflates the layout, looks up the views,
 * sizes the window, resets the check view to unselected and attaches CheckClickListener. After
 * that, callers only supply texts and button listeners. The dialog can be cancelled with back, and
 * hideCheckLayout removes the check row from the layout.
 */
package core.android.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.LayoutIds;
import core.android.business.StyleRes;

public class CommonDialog extends Dialog {
    /**
     * Package-private so CheckClickListener can read it; it stays null unless something in this
     * package sets it, and CheckClickListener checks for null before calling it.
     */
    CheckListener checkListener;
    /**
     * Public and read by CheckClickListener, which flips its selected state on each click.
     */
    public LinearLayout checkImage;
    private TextView titleText;
    private TextView contentText;
    private TextView okButton;
    private TextView cancelButton;
    private TextView checkText;
    private LinearLayout checkLayout;

    public CommonDialog(Context context) {
        super(context, StyleRes.GameDialog);
        setContentView(LayoutIds.dialog_common_layout);
        initViews();
        initListeners();
        setCancelable(true);
    }

    /**
     * Unlike AdDialog, this applies the width through setAttributes; 0.9 of a 720-pixel screen
     * gives 648 pixels, and the height wraps the content.
     */
    private void setDialogWidth(double sizePercent) {
        Window window = getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        windowLayoutParams.width = (int) (displayMetrics.widthPixels * sizePercent);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowLayoutParams);
    }

    private void initViews() {
        titleText = (TextView) findViewById(ResourceIds.update_free_data);
        cancelButton = (TextView) findViewById(ResourceIds.dialog_common_cancel);
        okButton = (TextView) findViewById(ResourceIds.dialog_common_ok);
        checkText = (TextView) findViewById(ResourceIds.dialog_common_check_text);
        checkImage = (LinearLayout) findViewById(ResourceIds.dialog_common_check_image);
        checkLayout = (LinearLayout) findViewById(ResourceIds.dialog_common_check_layout);
        contentText = (TextView) findViewById(ResourceIds.dialog_common_context);
        setDialogWidth(0.9);
    }

    private void initListeners() {
        checkImage.setSelected(false);
        checkImage.setOnClickListener(new CheckClickListener(this));
    }

    public void hideCheckLayout() {
        checkLayout.setVisibility(View.GONE);
    }

    public void setMessage(int resid) {
        contentText.setText(resid);
    }

    /**
     * Both button setters take a string resource id and replace any listener set earlier; neither
     * dismisses the dialog, so the listener has to do that if needed.
     */
    public void setOkButton(int strId, View.OnClickListener listener) {
        okButton.setText(strId);
        okButton.setOnClickListener(listener);
    }

    public void setCancelButton(int strId, View.OnClickListener listener) {
        cancelButton.setText(strId);
        cancelButton.setOnClickListener(listener);
    }
}
