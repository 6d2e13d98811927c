/*
 * Download button with a count badge that tracks running downloads. The badge is set once from
 * DownloadController when the view is built. After that, a DownloadBadgeListener keeps it current,
 * but only while the view is attached to a window. Each change reaches setBadgeCount through a
 * task posted to the UI thread.
 */
package core.android.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadObserver;

public class DownloadButtonWithBadgeView extends FrameLayout {

    public ImageView icon;
    public TextView badge;

    public DownloadButtonWithBadgeView(Context context) {
        super(context);
        initView(context);
    }

    public DownloadButtonWithBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.titlebar_download_with_badge, this);
        icon = (ImageView) findViewById(ResourceIds.titlebar_download_button);
        badge = (TextView) findViewById(ResourceIds.titlebar_download_badge);
        // Seeds the badge before any observer event arrives.
        setBadgeCount(DownloadController.getInstance().getDownloadingCount());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach ties the observer to the window lifetime,
        // so a detached view receives no badge updates.
        DownloadController.getInstance().addObserver(downloadListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadController.getInstance().removeObserver(downloadListener);
    }

    private final DownloadObserver downloadListener = new DownloadBadgeListener(this);


    /**
     * Shows the number of running downloads; hidden when none runs.
     */
    public void setBadgeCount(int count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
