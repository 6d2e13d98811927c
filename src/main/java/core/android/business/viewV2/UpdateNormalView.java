/*
 * Shows one pending app update: icon, name, size, version change, a "what's new" heading with
 * release notes, and a circular download button. The notes start collapsed to one ellipsized line.
 * expand and collapse switch the arrow icon, the line limit and the expanded flag. bindTag hooks
 * the info row to an UpdateNormalClickListener built from this view, and create attaches one click
 * listener to both the card and its download button.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.download.Taggable;
import core.android.business.view.downloadbtn.CircleDownloadBtn;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

import java.util.Locale;

public class UpdateNormalView extends FrameLayout implements Taggable {

    private VSImageView icon;
    private TextView appNameView;
    private TextView appSizeView;
    private TextView versionView;
    private RelativeLayout showOrHideLayout;
    private ImageView showOrHideIcon;
    private TextView whatsNewView;
    private TextView whatsNewExplainView;
    private CircleDownloadBtn downloadButton;
    /**
     * Tracks the state of the notes: expand sets it and collapse clears it.
     */
    boolean expanded = false;
    View.OnClickListener infoClickListener = new UpdateNormalClickListener(this);

    public UpdateNormalView(Context context) {
        super(context);
        initViews(context);
    }

    public UpdateNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public static UpdateNormalView create(Context context, OnClickListener clickListener) {
        UpdateNormalView view = new UpdateNormalView(context);
        view.setOnClickListener(clickListener);
        view.downloadButton.setOnClickListener(clickListener);
        return view;
    }

    final void collapse() {
        showOrHideIcon.setImageResource(DrawableRes.ic_arrow_down);
        // Collapsed notes show one line, cut off with an ellipsis at the end.
        whatsNewExplainView.setMaxLines(1);
        whatsNewExplainView.setEllipsize(TextUtils.TruncateAt.END);
        expanded = false;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.layout_update_fragment_v5, this);
        icon = (VSImageView) findViewById(ResourceIds.update_icon);
        appNameView = (TextView) findViewById(ResourceIds.update_app_name);
        appSizeView = (TextView) findViewById(ResourceIds.update_app_size);
        versionView = (TextView) findViewById(ResourceIds.update_app_version_name);
        // Long version strings are ellipsized at the start, so the end of the string stays
        // visible.
        versionView.setEllipsize(TextUtils.TruncateAt.START);
        showOrHideLayout = (RelativeLayout) findViewById(ResourceIds.show_or_hide_info);
        showOrHideIcon = (ImageView) findViewById(ResourceIds.show_or_hide_info_icon);
        whatsNewView = (TextView) findViewById(ResourceIds.update_what_new);
        whatsNewExplainView = (TextView) findViewById(ResourceIds.update_what_new_explain);
        downloadButton = (CircleDownloadBtn) findViewById(ResourceIds.download_item_id);
        downloadButton.reserveProgress(ColorResources.theme);
        collapse();
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The icon is 13.8% of the screen width, e.g. 149 px on a 1080 px screen, and is set as
        // square LinearLayout params. A non-positive size leaves the inflated params in place.
        int iconSize = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.138);
        if (iconSize > 0) {
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        }
    }

    final void expand() {
        showOrHideIcon.setImageResource(DrawableRes.ic_arrow_up);
        whatsNewExplainView.setMaxLines(100);
        expanded = true;
    }

    @Override
    public void bindTag(Object obj) {
        VSCommonItem item = (VSCommonItem) obj;
        String time;
        if (item != null) {
            icon.loadImage(item.icon);
            appNameView.setText(item.title);
            appSizeView.setText(item.total_count + " | " + item.size);
            if (item.version_name == null) {
                versionView.setText("");
            } else if (item.version_name.contains("->")) {
                String versionName = item.version_name.replace("->", " -> V");
                versionView.setText("V" + versionName);

            } else {
                versionView.setText("V" + item.version_name);
            }
            time = "";

            if (item.create_time != null) {
                // Only the first space-separated token of create_time is used. It is lower-cased
                // in the English locale, every "null" is removed, and a space is added before the
                // heading, so "Null" leaves just " ".
                String[] info = item.create_time.split(" ");
                if (info != null) {
                    if (info[0] != null) {
                        time = info[0].toLowerCase(Locale.ENGLISH).replace("null", "") + " ";
                    }
                }
            }

            whatsNewView.setText(time + getResources().getString(StringIds.whats_new));
            if (item.description == null || item.description.trim().equals("")) {
                // Empty or blank notes are replaced by the update_none string, and the replacement
                // is written back into the item itself.
                item.description = getResources().getString(StringIds.update_none);
            }
            // Notes are rendered as HTML, so markup in the description is shown formatted.
            whatsNewExplainView.setText(Html.fromHtml(item.description));
            downloadButton.setTag(ResourceIds.tag_info, item);
            // tag_slient_download gets a new plain Object, which carries no data beyond the tag
            // being set.
            downloadButton.setTag(ResourceIds.tag_slient_download, new Object());
            downloadButton.updateState(item.downloadState);

            // Clicks on the show-or-hide row go to the listener built from this view, which is
            // separate from the card listener set in create.
            showOrHideLayout.setOnClickListener(infoClickListener);
        }
    }

    @Override
    public void setTags(Object obj) {
    }
}
