/*
 * Stacks a square icon above a single-line, ellipsized, centred label, both centred across the
 * view's width. measureContent sizes the icon from the screen width and the label from its own
 * text. layoutContent places them with a 5dp gap between, and onMeasure and onLayout apply the
 * stored sizes.
 */
package core.android.business.viewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.view.AutoSizeView;

public class IconLabelView extends AutoSizeView {

    private int labelGap;
    private int labelHeight;
    private int labelWidth;
    private int width;
    private int iconHeight;
    private int iconWidth;
    private Rect labelBounds;
    private Rect iconBounds;

    public ImageView icon;
    public TextView label;

    public IconLabelView(Context context) {
        super(context);
        icon = new ImageView(context);
        label = new TextView(context);
        label.setTextColor(getResources().getColor(
                ColorResources.subtitle_color));
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(12f);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);

        addView(icon);
        addView(label);
        this.setBackgroundResource(DrawableRes.item_select);
    }

    @SuppressLint("NewApi")
    @Override
    public void measureContent() {
        labelGap = (int)getResources().getDimension(DimenRes.margin_5dp);
        // width copies the current measuredWidth, which this class never assigns, so centring uses
        // whatever width the base class holds at this point.
        width = measuredWidth;
        // On a 1080px screen the icon is (int)(1080*0.12)=129px square.
        iconWidth = (int)(screenWidth * 0.12);
        iconHeight = iconWidth;
        // Both specs are 0, meaning unspecified, so the label is measured at its natural
        // single-line size with no width limit.
        label.measure(MeasureSpec.getSize(MeasureSpec.UNSPECIFIED),
                MeasureSpec.getSize(MeasureSpec.UNSPECIFIED));
        labelHeight=label.getMeasuredHeight();
        labelWidth=label.getMeasuredWidth();
        // With a 40px label and a 15px gap, the height is 129+40+15=184.
        measuredHeight = iconHeight + labelHeight + labelGap;
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        // For a 270px width the icon spans x 70-199. A 100px label spans x 85-185 and y 144-184,
        // starting one gap below the icon.
        iconBounds.left = (width - iconWidth) / 2;
        iconBounds.right = iconBounds.left + iconWidth;
        iconBounds.top = 0;
        iconBounds.bottom = iconBounds.top + iconHeight;
        labelBounds.left = (width - labelWidth) / 2;
        labelBounds.right = labelBounds.left + labelWidth;
        labelBounds.top = iconBounds.bottom + labelGap;
        labelBounds.bottom = labelBounds.top + labelHeight;
    }

    @Override
    public void calculateSize() {
        iconBounds = new Rect();
        labelBounds = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        icon.layout(iconBounds.left, iconBounds.top, iconBounds.right, iconBounds.bottom);
        label.layout(labelBounds.left, labelBounds.top, labelBounds.right, labelBounds.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        icon.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconHeight,MeasureSpec.EXACTLY));
        // The label is fixed at its natural size from measureContent, so measureContent must have
        // run first.
        label.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(labelHeight,MeasureSpec.EXACTLY));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
