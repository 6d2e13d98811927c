/*
 * Shows one promotional item in a dialog with the item's picture, its description and a countdown
 * to its expiry time. showAd is the entry point and skips null items. The constructor inflates the
 * layout, looks up the views and binds the item, in that order: findViewById finds nothing before
 * setContentView, and bindItem writes into the views it found. The close button dismisses the
 * dialog, while the more button opens AdvertisingActivity and then dismisses.
 */
package core.android.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.business.activity.AdvertisingActivity;
import core.android.business.LayoutIds;
import core.android.business.StringIds;
import core.android.business.StyleRes;
import core.android.business.util.CountdownFormatter;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class AdDialog extends Dialog implements View.OnClickListener {

    private TextView content;
    private ImageView closeButton;
    private VSImageView image;
    private TextView time;
    private TextView moreButton;

    public AdDialog(Context context, VSCommonItem item) {
        super(context, StyleRes.GameDialog);
        setContentView(LayoutIds.home_ads_detail_dialog);
        initViews();
        bindItem(context, item);

    }


    private void initViews()
    {
        closeButton = (ImageView) findViewById(ResourceIds.cancel);
        image = (VSImageView) findViewById(ResourceIds.img);
        content = (TextView) findViewById(ResourceIds.content);
        time = (TextView) findViewById(ResourceIds.time);
        moreButton = (TextView) findViewById(ResourceIds.btn_more);
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Makes the window a system alert and sets its width to a fraction of the screen width, with
     * wrapped height; for example 0.9 on a 1080-pixel-wide display gives 972 pixels.
     */
    private void setDialogWidth(double sizePercent) {
        Window window = getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        windowLayoutParams.width = (int) (displayMetrics.widthPixels * sizePercent);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(windowLayoutParams.width, windowLayoutParams.height);
    }

    public static void showAd(Context context, VSCommonItem item) {
        if (item != null)
            new AdDialog(context, item).show();
    }


    private void bindItem(Context activity, VSCommonItem item) {
        setDialogWidth(0.9);
        image.loadImage(item.picture);
        content.setText(item.description);
        // The formatted remaining time is passed as the format argument of the countdown string
        // resource.
        time.setText(activity.getString(StringIds.countdown, CountdownFormatter.format(item.expire_time)));
    }

    @Override
    public void onClick(View v) {
        // Both ids are tested in turn, but a view has one id, so at most one branch runs per
        // click.
        if (v.getId() == ResourceIds.cancel){
            this.dismiss();
        }
        if (v.getId() == ResourceIds.btn_more){
            AdvertisingActivity.startAdvertisingActivity(getContext());
            this.dismiss();
        }
    }
}
