/*
 * Lays out a recommendation block: a white background, a title with a "more" link on the right, a
 * thin divider, and two side-by-side pictures taken from an item's first two sub-items.
 * measureContent derives every child size from the screen width and a 10dp margin. calculateSize
 * allocates the six bounds rectangles, and layoutContent positions them from top to bottom.
 * onMeasure and onLayout then apply those stored values to the children. create routes one click
 * listener to the more link and both pictures, and setTags attaches the item or sub-item each of
 * them reports.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.download.Taggable;
import core.android.business.view.AutoSizeView;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class FeaturedView extends AutoSizeView implements Taggable {

    public View background;
    public TextView titleView;
    public TextView moreView;
    public View divider;
    public VSImageView leftPicture;
    public VSImageView rightPicture;

    private int dividerHeight;
    private int dividerWidth;
    private int rootWidth;
    private int rootHeight;

    /**
     * All six rectangles are null until calculateSize runs; layoutContent and onLayout write and
     * read them without checks.
     */
    Rect leftPictureBounds;
    Rect rightPictureBounds;
    Rect moreBounds;
    Rect titleBounds;
    Rect dividerBounds;
    Rect backgroundBounds;

    private int margin;
    private int pictureWidth;
    private int pictureHeight;
    private int titleWidth;
    private int titleHeight;
    private int moreWidth;
    private int moreHeight;

    public FeaturedView(Context context) {
        super(context);
        background = new View(context);
        background.setBackgroundColor(getResources().getColor(
                ColorResources.common_white));
        titleView = new TextView(context);
        titleView.setText(StringIds.recommend);
        titleView.setTextColor(Color.BLACK);
        moreView = new TextView(context);
        moreView.setTextColor(getResources().getColor(ColorResources.theme));
        moreView.setText(StringIds.more);
        divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(
                ColorResources.common_background));
        leftPicture = new VSImageView(context);
        rightPicture = new VSImageView(context);

        this.addView(background);
        this.addView(titleView);
        this.addView(moreView);
        this.addView(divider);
        this.addView(leftPicture);
        this.addView(rightPicture);
        leftPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        margin = (int) getResources().getDimension(
                DimenRes.margin_10dp);
        // The top padding is half the margin, while the left, right and bottom get the full
        // margin.
        this.setPadding(margin, (int) (margin * 0.5), margin, margin);
    }

    @Override
    public void measureContent() {
        measuredWidth = screenWidth;
        // On a 1080px screen with a 30px margin, each picture is (1080-120)/2=480 wide and
        // (int)(480*0.618)=296 high.
        pictureWidth = (measuredWidth - margin * 4) / 2;
        pictureHeight = (int) (pictureWidth * 0.618);
        // With the same numbers the divider is 1080-90=990 wide.
        dividerWidth = measuredWidth - margin * 3;
        dividerHeight = (int) getResources().getDimension(DimenRes.margin_1dp);
        moreView.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(MeasureSpec.UNSPECIFIED));
        moreWidth = moreView.getMeasuredWidth();
        moreHeight = moreView.getMeasuredHeight();
        // The title may use at most the screen width left over after the more link, so the two fit
        // on one row.
        titleView.measure(MeasureSpec.makeMeasureSpec(screenWidth - moreWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(MeasureSpec.UNSPECIFIED));
        titleWidth = titleView.getMeasuredWidth();
        titleHeight = titleView.getMeasuredHeight();
        // With a title height of 50, a more height of 45, a divider of 3 and pictures of 296, the
        // height is (int)(50+108+3+296)=457.
        measuredHeight = (int) (Math.max(titleHeight, moreHeight) + margin * 3.6 + dividerHeight + pictureHeight);
        // The background is measured at the full view size.
        rootWidth = measuredWidth;
        rootHeight = measuredHeight;

    }

    /**
     * One listener serves the more link and both pictures; each view's tag, set in setTags, tells
     * the listener which item was hit.
     */
    public static FeaturedView create(Context context, OnClickListener listener) {
        FeaturedView view = new FeaturedView(context);
        view.moreView.setOnClickListener(listener);
        view.leftPicture.setOnClickListener(listener);
        view.rightPicture.setOnClickListener(listener);
        return view;
    }

    @Override
    public void bindTag(Object item) {
        VSCommonItem vsCommonItem = (VSCommonItem) item;
        // item[0] is read without a length check, so an empty array throws. With a single sub-item
        // the right picture loses its listener, and a null item or array removes both picture
        // listeners.
        if (vsCommonItem != null && vsCommonItem.item != null) {
            leftPicture.loadImage(vsCommonItem.item[0].picture,
                    ImageView.ScaleType.FIT_XY);
            if (vsCommonItem.item.length > 1) {
                rightPicture.loadImage(vsCommonItem.item[1].picture,
                        ImageView.ScaleType.FIT_XY);
            } else {
                rightPicture.setOnClickListener(null);
            }
        } else {
            leftPicture.setOnClickListener(null);
            rightPicture.setOnClickListener(null);
        }
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        // The title row uses moreHeight for its bottom, so both texts share the same row height.
        // With a 30px margin and moreHeight 45 the title spans y 30-75 starting at x 60.
        titleBounds.left = margin * 2;
        titleBounds.right = titleBounds.left + titleWidth;
        titleBounds.top = margin;
        titleBounds.bottom = titleBounds.top + moreHeight;
        // The more link is right-aligned 60px from the right edge, so on a 1080px screen it ends
        // at x 1020.
        moreBounds.right = measuredWidth - margin * 2;
        moreBounds.left = moreBounds.right - moreWidth;
        moreBounds.top = margin;
        moreBounds.bottom = moreBounds.top + moreHeight;
        // Continuing the example, the divider runs from x 45 to 1035 and from y 90 to 93, half a
        // margin below the title row.
        dividerBounds.left = (int) (margin * 1.5);
        dividerBounds.right = dividerBounds.left + dividerWidth;
        dividerBounds.top = (int) (titleBounds.bottom + margin * 0.5);
        dividerBounds.bottom = dividerBounds.top + dividerHeight;
        // The left picture spans x 45-525 and y 108-404. The right one starts a margin later at
        // 555 and ends at 1035, lining up with the divider's right end.
        leftPictureBounds.left = (int) (margin * 1.5);
        leftPictureBounds.right = leftPictureBounds.left + pictureWidth;
        leftPictureBounds.top = (int) (dividerBounds.bottom + margin * 0.5);
        leftPictureBounds.bottom = leftPictureBounds.top + pictureHeight;
        rightPictureBounds.left = leftPictureBounds.right + margin;
        rightPictureBounds.right = rightPictureBounds.left + pictureWidth;
        rightPictureBounds.top = leftPictureBounds.top;
        rightPictureBounds.bottom = leftPictureBounds.bottom;

        backgroundBounds.left = 0;
        backgroundBounds.right = titleBounds.left + rootWidth;
        backgroundBounds.top = 0;
        backgroundBounds.bottom = backgroundBounds.top + rootHeight;
    }

    @Override
    public void calculateSize() {
        leftPictureBounds = new Rect();
        rightPictureBounds = new Rect();
        moreBounds = new Rect();
        titleBounds = new Rect();
        dividerBounds = new Rect();
        backgroundBounds = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        titleView.layout(titleBounds.left, titleBounds.top, titleBounds.right,
                titleBounds.bottom);
        moreView.layout(moreBounds.left, moreBounds.top, moreBounds.right,
                moreBounds.bottom);
        divider.layout(dividerBounds.left, dividerBounds.top,
                dividerBounds.right, dividerBounds.bottom);
        leftPicture.layout(leftPictureBounds.left, leftPictureBounds.top,
                leftPictureBounds.right, leftPictureBounds.bottom);
        rightPicture.layout(rightPictureBounds.left, rightPictureBounds.top,
                rightPictureBounds.right, rightPictureBounds.bottom);
        background.layout(backgroundBounds.left, backgroundBounds.top, backgroundBounds.right, backgroundBounds.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is forced to exactly the stored size, so measureContent must have run before
        // this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        leftPicture.measure(MeasureSpec.makeMeasureSpec(pictureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pictureHeight, MeasureSpec.EXACTLY));
        rightPicture.measure(MeasureSpec.makeMeasureSpec(pictureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pictureHeight, MeasureSpec.EXACTLY));
        titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
        moreView.measure(MeasureSpec.makeMeasureSpec(moreWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(moreHeight, MeasureSpec.EXACTLY));
        divider.measure(MeasureSpec.makeMeasureSpec(dividerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dividerHeight, MeasureSpec.EXACTLY));
        background.measure(MeasureSpec.makeMeasureSpec(rootWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rootHeight, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setTags(Object item) {
        // The item's own title is overwritten with the recommend string, so whatever reads the
        // more link's tag sees that title on the shared item object.
        VSCommonItem vsCommonItem = (VSCommonItem) item;
        if (vsCommonItem != null && vsCommonItem.item != null) {
            vsCommonItem.title = getResources().getString(StringIds.recommend);
            moreView.setTag(ResourceIds.tag_info, vsCommonItem);
            leftPicture.setTag(ResourceIds.tag_info, vsCommonItem.item[0]);
            // Without a second sub-item the right picture's tag is left as it was, not cleared.
            if (vsCommonItem.item.length > 1) {
                rightPicture
                        .setTag(ResourceIds.tag_info, vsCommonItem.item[1]);
            }
        }
    }

}
