/*
 * Shows one title bar across the screen width, filled from an item's title or a default string.
 * measureContent stores the title size and calculateSize allocates titleBounds. layoutContent
 * places the bounds at the top edge, and onMeasure and onLayout apply these stored values to the
 * TextView.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.StringIds;
import core.android.business.generic.download.Taggable;
import core.android.business.view.AutoSizeView;
import core.android.library.data.VSCommonItem;

public class AppFrameView extends AutoSizeView implements Taggable {

    private int padding;
    private TextView titleView;

    Rect titleBounds;    

    private int titleWidth;
    private int titleHeight;
    
    public AppFrameView(Context context) {
        super(context);
        padding = (int) getResources().getDimension(DimenRes.margin_10dp);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The doubled left padding pushes the text further in than the top and bottom padding on
        // the white background.
        titleView.setPadding(padding * 2, padding, 0, padding);
        titleView.setBackgroundColor(getResources().getColor(ColorResources.common_white));
        addView(titleView);
        // The bottom padding is half the margin, while the other three sides get the full margin.
        this.setPadding(padding, padding, padding, padding / 2);
    }

    @Override
    public void measureContent() {
        measuredWidth = screenWidth;
        // getSize(UNSPECIFIED) yields 0, which as a height spec leaves the text height
        // unconstrained.
        titleView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(MeasureSpec.UNSPECIFIED));
        // With a 50px text height and a 30px margin, titleHeight is 110. The view height equals
        // titleHeight, so the view's own padding adds nothing to it.
        titleHeight = titleView.getMeasuredHeight() + (int) getResources().getDimension(DimenRes.margin_10dp) * 2;
        measuredHeight = titleHeight;
        // On a 1080px screen with a 30px margin the bar is 1020px wide.
        titleWidth = measuredWidth - (int) getResources().getDimension(DimenRes.margin_10dp) * 2;

    }

    public static AppFrameView create(Context context) {
        return new AppFrameView(context);
    }

    @Override
    public void bindTag(Object item) {
        // The cast and the title read assume a non-null VSCommonItem; null or another type throws.
        VSCommonItem commonItem = (VSCommonItem) item;
        if (commonItem.title != null) {
            titleView.setText(commonItem.title);
        } else {
            // A null title falls back to the update_guess_you_like string resource.
            titleView.setText(getResources().getString(StringIds.update_guess_you_like));
        }
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        // Using the numbers above, the title occupies (30,0)-(1050,110), flush with the top edge.
        titleBounds.left = (int) getResources().getDimension(DimenRes.margin_10dp);
        titleBounds.right = titleBounds.left + titleWidth;
        titleBounds.top = 0;
        titleBounds.bottom = titleBounds.top + titleHeight;
    }

    @Override
    public void calculateSize() {
        titleBounds = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        titleView.layout(titleBounds.left, titleBounds.top, titleBounds.right,
                titleBounds.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes come from measureContent, so it must have run before this pass.
        titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setTags(Object item) {

    }

}
