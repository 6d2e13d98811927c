/*
 * Shows a full-width banner at the top of the screen after an app is installed, with an icon, a
 * title, a subtitle and an open action. The constructor inflates a layout of empty containers and
 * fills them with views created in code. showSuccess then fills in the data, makes the whole
 * banner clickable through InstallSuccessClickListener, stretches the window to the screen width
 * and shows it. The views are public fields, so callers can restyle them before showing.
 */
package core.android.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.ResourceIds;
import core.android.business.LayoutIds;
import core.android.business.StringIds;
import core.android.business.StyleRes;
import core.android.library.image.VSImageView;

public class InstallSuccessDialog extends Dialog {
    /**
     * Kept so InstallSuccessClickListener can launch the app with the same context that built the
     * dialog.
     */
    public Context context;
    public TextView subtitleText;
    public TextView actionText;
    public LinearLayout messageContainer;
    public LinearLayout buttonContainer;
    public LinearLayout iconContainer;
    public LinearLayout rootLayout;
    public VSImageView icon;
    public TextView titleText;

    public InstallSuccessDialog(Context context) {
        super(context, StyleRes.install_success_dialog_style);
        this.context = context;

        setContentView(LayoutIds.dialog_install_success);
        this.rootLayout = (LinearLayout) this.findViewById(ResourceIds.install_success_dialog);
        iconContainer = (LinearLayout) findViewById(ResourceIds.dialog_install_success_icon);
        messageContainer = (LinearLayout) findViewById(ResourceIds.dialog_install_success_msg);
        buttonContainer = (LinearLayout) findViewById(ResourceIds.dialog_install_success_btn);

        icon = new VSImageView(context);
        // 60 density-independent pixels converted to pixels; at density 3.0 the icon is 180 by 180
        // pixels.
        int iconSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconContainer.addView(icon, params);

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        // setTextSize with a bare number is in scaled pixels, while setPadding below is in raw
        // pixels.
        titleText.setTextSize(16);
        titleText.getPaint().setFakeBoldText(true);
        messageContainer.addView(titleText);

        subtitleText = new TextView(context);
        subtitleText.setTextColor(Color.WHITE);
        subtitleText.setTextSize(14);
        messageContainer.addView(subtitleText);

        actionText = new TextView(context);
        actionText.setTextSize(16);
        actionText.setTextColor(Color.WHITE);
        actionText.setText(StringIds.download_status_open);
        actionText.setPadding(20, 10, 20, 20);
        actionText.setGravity(Gravity.CENTER);
        buttonContainer.addView(actionText);

        this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // Touches outside the banner do not dismiss it.
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setGravity(Gravity.TOP);
    }

    public void setSubtitle(int subtitleRes) {
        subtitleText.setText(subtitleRes);
    }

    public void setIcon(String url) {
        icon.loadImage(url);
    }

    public void showSuccess(String iconUrl, String title, int subtitleRes, int style, final String pkgName) {
        rootLayout.setBackgroundColor(getContext().getResources().getColor(ColorResources.install_success_background));
        rootLayout.setOnClickListener(new InstallSuccessClickListener(this, pkgName));
        // With a null URL the icon keeps whatever it showed before, or stays empty on first use.
        if (iconUrl != null)
            setIcon(iconUrl);
        setTitleText(title);
        setSubtitle(subtitleRes);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full screen width in pixels, read from the context's resources rather than from the
        // window manager.
        params.width = dm.widthPixels;
        window.setAttributes(params);
        window.setWindowAnimations(StyleRes.install_success_dialog_anim);
        show();
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
