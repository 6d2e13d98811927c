/*
 * Shows an advertising card: an image, a fixed "ongoing" label, a description and, when the item
 * has an expiry time, a countdown. bindTag fills the views from a VSCommonItem and, when the item
 * has an announcement type, attaches an AdvertisingClickListener built from this view and the
 * item. handleClick routes a click by the item's direct_type and url_type to one of four places:
 * the Google Play opener, a DownloadManager download, a web view, or JumpDispatcher. The view
 * keeps the Context it was built with and starts the web view from it.
 */
package core.android.business.viewV2;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.download.JumpDispatcher;
import core.android.business.generic.download.Taggable;
import core.android.business.generic.recycler.view.business.activity.WebViewActivity;
import core.android.business.util.CountdownFormatter;
import core.android.business.util.Navigator;
import core.android.business.preference.VSPref;
import core.android.library.data.VSCommonItem;
import core.android.library.util.FileNameEncoder;
import core.android.library.image.VSImageView;

public class AdvertisingView extends FrameLayout implements Taggable {

    private VSImageView imageView;
    private TextView typeView;
    private TextView descriptionView;
    private TextView timeView;
    private View timeDetailView;
    private FrameLayout clickContainer;
    /**
     * The constructor's Context. The web view branch of handleClick starts from it, while the
     * other branches use the clicked view's context or this view's context.
     */
    private Context context;

    public AdvertisingView(Context context) {
        super(context);
        this.context = context;
        // Inflates the card into this FrameLayout, so every findViewById below searches the
        // inflated card.
        LayoutInflater.from(context).inflate(LayoutIds.item_advertising, this);
        imageView = (VSImageView) findViewById(ResourceIds.advertising_img);
        typeView = (TextView) findViewById(ResourceIds.advertising_txt_type);
        descriptionView = (TextView) findViewById(ResourceIds.advertising_txt_description);
        timeView = (TextView) findViewById(ResourceIds.advertising_txt_time);
        timeDetailView = findViewById(ResourceIds.advertising_time_detail);
        clickContainer = (FrameLayout) findViewById(ResourceIds.framelayout);

    }

    public static AdvertisingView create(Context context, OnClickListener clickListener) {
        return new AdvertisingView(context);
    }

    /**
     * Does nothing when the url is null. The encoded url becomes the file name and is saved under
     * "FILE_NAME" before the request is built. The enqueued download's id is saved under
     * "DOWNLOAD_URL". If the download service is unavailable, only the file name is stored.
     */
    private void download(Context context, String download_url) {
        if (download_url != null) {
            String saveFilePath = FileNameEncoder.encode(download_url);
            VSPref.set(context, "FILE_NAME", saveFilePath);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download_url));
                // The file lands in the shared public Downloads directory under the encoded name.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, saveFilePath);
                long downloadId = downloadManager.enqueue(request);
                VSPref.set(context, "DOWNLOAD_URL", downloadId);
            }
        }
    }

    /**
     * A null or empty direct_type ignores the click. A direct_type of "url" also needs a non-empty
     * url_type: "googleplay_url" opens the store, "download_url" downloads redirect_value, and any
     * other value opens it in WebViewActivity. Any other direct_type marks the item as
     * downloadable and hands it to JumpDispatcher with its jump_css.
     */
    void handleClick(View v, VSCommonItem item) {
        if(item.direct_type == null || item.direct_type.equals("")){
            return;
        }
        if(item.direct_type.equals("url")){
            if(item.url_type == null || item.url_type.equals("")){
                return;
            }
            if(item.url_type.equals("googleplay_url")){
                Navigator.openGooglePlay(v.getContext(), item.redirect_value);
            } else if(item.url_type.equals("download_url")){
                download(getContext(), item.redirect_value);
            } else {
                WebViewActivity.start(context, item.redirect_value);
            }
        } else {
            item.allowToDownload = 1;
            JumpDispatcher.dispatch(item.jump_css, v.getContext(), item, null);
        }
    }

    @Override
    public void bindTag(Object obj) {
        VSCommonItem item = (VSCommonItem) obj;
        if (item != null) {
            Resources resources = getResources();
            typeView.setText(resources.getString(StringIds.advertising_ongoing));
            // An expire_time of zero means no expiry, and the countdown row is hidden. Otherwise
            // the formatted remaining time is put into the countdown string resource.
            if (item.expire_time != 0) {
                String time = CountdownFormatter.format(item.expire_time);
                timeView.setVisibility(VISIBLE);
                timeView.setText(String.format(resources.getString(StringIds.countdown), time));
            } else {
                timeView.setVisibility(GONE);
            }
            imageView.loadImage(item.picture);
            descriptionView.setText(item.description);
            if(item.anno_type == null || item.anno_type.equals("")){
                // With no anno_type the listener of an earlier bind is cleared and the method
                // returns before a new one is set, so such cards are not clickable.
                clickContainer.setOnClickListener(null);
                clickContainer.setClickable(false);
                return;
            }
            // Only "notice" cards hide the time detail; every other announcement type shows it.
            if(item.anno_type.equals("notice")){
                timeDetailView.setVisibility(GONE);
            } else {
                timeDetailView.setVisibility(VISIBLE);
            }
            clickContainer.setOnClickListener(new AdvertisingClickListener(this, item));
        }
    }

    @Override
    public void setTags(Object obj) {
    }
}
