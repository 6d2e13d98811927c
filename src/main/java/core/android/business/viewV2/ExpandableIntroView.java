/*
 * Shows an app's HTML description, which the user can expand or collapse by tapping the intro
 * area. A shared ExpandToggleListener reads the expanded flag and calls collapse or expand; each
 * of these changes the line limit and the arrow icon and then updates the flag. The view starts
 * collapsed, and bindTag only replaces the text, leaving the current expanded state as it is.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;

public class ExpandableIntroView extends FrameLayout implements Taggable {
    private TextView introduceView;
    private RelativeLayout layoutView;
    private ImageView arrowView;

    /**
     * Field initializers run before the constructor body, so the listener already exists when the
     * layout's click handler is set below; it keeps a reference to this view.
     */
    private View.OnClickListener toggleListener = new ExpandToggleListener(this);

    /**
     * One flag per instance; the toggle listener reads it to pick the next state.
     */
    boolean expanded = true;

    public ExpandableIntroView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.appgame_detail_introduce, this);

        introduceView = (TextView) findViewById(ResourceIds.appgame_introduce);

        layoutView = (RelativeLayout) findViewById(
                ResourceIds.appgame_detail_introduce_layout);
        layoutView.setOnClickListener(toggleListener);

        arrowView = (ImageView) findViewById(ResourceIds.more_item_id);
        // Full width, with height following the text and 1dp margins above and below.
        LayoutParams layoutParams1 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        layoutParams1.bottomMargin = getResources().getDimensionPixelSize(
                DimenRes.margin_1dp);
        layoutParams1.topMargin = getResources().getDimensionPixelSize(
                DimenRes.margin_1dp);
        setLayoutParams(layoutParams1);
        // Called last so the arrow and line limit are in place before any text is bound, and the
        // flag is set to collapsed.
        collapse();
    }

    public static ExpandableIntroView create(Context context) {
        return new ExpandableIntroView(context);
    }

    final void collapse() {
        // Four lines with an ending ellipsis form the collapsed preview.
        introduceView.setMaxLines(4);
        introduceView.setEllipsize(TextUtils.TruncateAt.END);
        arrowView.setImageResource(DrawableRes.ic_arrow_down);
        expanded = false;
    }

    final void expand() {
        // Expanding raises the limit to 100 lines rather than removing it, so longer text still
        // stops there.
        introduceView.setMaxLines(100);
        arrowView.setImageResource(DrawableRes.ic_arrow_up);
        expanded = true;
    }

    @Override
    public void bindTag(Object tag) {
        VSCommonItem item = (VSCommonItem) tag;
        // A null description leaves the earlier text in place.
        if (item.description != null) {
            introduceView.setText(Html.fromHtml(item.description));
        }
    }

    @Override
    public void setTags(Object tag) {

    }
}
