/*
 * Shows a promotional image as wide as the screen minus two 10dp paddings, placed below a gap of
 * 10 times density. measureContent computes the image and gap sizes, calculateSize allocates the
 * two bounds, and layoutContent places the gap at the top with the image under it. onMeasure and
 * onLayout apply the stored sizes. bindTag loads the item's picture, and setTags tags the view
 * with the item's first sub-item.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.ResourceIds;
import core.android.business.generic.download.BaseViewGroup;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class PromoView extends BaseViewGroup {

    public VSImageView image;
    public View separator;

    private int padding;
    private Rect imageBounds;
    private Rect separatorBounds;

    private int imageHeight;
    private int separatorHeight;
    private int contentWidth;

    public PromoView(Context context) {
        super(context);

        image = new VSImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        separator = new View(context);
        separator.setBackgroundColor(getResources().getColor(
                ColorResources.common_background));

        addView(image);
    }

    @Override
    public void measureContent() {
        // padding is set here rather than in the constructor, so layoutContent's positions depend
        // on measureContent having run.
        padding = (int)getResources().getDimension(
                DimenRes.margin_10dp);

        measuredWidth = screenWidth;
        contentWidth = measuredWidth - padding * 2;
        // On a 1080px screen with 30px padding, contentWidth is 1020 and the image height is
        // (int)(1020*0.3889)=396.
        imageHeight = (int) (contentWidth * 0.3889F);
        // This first measure only caps the image size; onMeasure later forces it to exactly
        // contentWidth by imageHeight.
        image.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.AT_MOST));

        // At a density of 3 the gap is 30px, which makes the view 396+30=426 high.
        separatorHeight = (int)(10.0F * density);
        measuredHeight = imageHeight+separatorHeight;
    }

    public static PromoView create(Context context, OnClickListener listener) {
        PromoView view = new PromoView(context);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void bindTag(Object item) {
        VSCommonItem vsCommonItem = (VSCommonItem) item;
        // A null item throws, since picture is read without a check.
        image.loadImage(vsCommonItem.picture);
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        // In the example the gap band covers y 0-30 and the image covers (30,30)-(1050,426).
        separatorBounds.left = padding;
        separatorBounds.right=measuredWidth;
        separatorBounds.top = 0;
        separatorBounds.bottom = separatorBounds.top + separatorHeight;
        imageBounds.left=padding;
        imageBounds.right = imageBounds.left+contentWidth;
        imageBounds.top = separatorBounds.bottom;
        imageBounds.bottom = imageBounds.top+imageHeight;
    }

    @Override
    public void calculateSize() {
        imageBounds = new Rect();
        separatorBounds = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        separator.layout(separatorBounds.left,separatorBounds.top,
                separatorBounds.right,separatorBounds.bottom);
        image.layout(imageBounds.left,imageBounds.top,
                imageBounds.right,imageBounds.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        image.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(imageHeight,MeasureSpec.EXACTLY));
        separator.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(separatorHeight,MeasureSpec.EXACTLY));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setTags(Object item) {
        VSCommonItem vsCommonItem = (VSCommonItem) item;
        // The item's sub-item array must be non-null and non-empty, or this line throws.
        this.setTag(ResourceIds.tag_info, vsCommonItem.item[0]);
    }
}
