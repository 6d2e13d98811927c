/*
 * Lays out a feedback row by hand: a square image on the left, a title above an explanation in the
 * middle, and a narrow image on the right. measureContent derives sizes from the screen width and
 * the current text, and calculateSize creates the Rects that layoutContent fills. onMeasure and
 * onLayout then apply those sizes and Rects to the children. Content is set by callers through the
 * public view fields, and text heights reflect the text present when measureContent runs.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.view.AutoSizeView;

public class FeedBackItem extends AutoSizeView {
    public ImageView leftImage; //左边的图片
    public TextView titleView; //标题
    public TextView explainView; //说明
    public ImageView rightImage; //右边的图片

    private int leftWidth;
    private int leftHeight;
    private int titleWidth;
    private int titleHeight;
    private int explainWidth;
    private int explainHeight;
    private int rightWidth;
    private int rightHeight;

    private int spacing18;
    private int spacing15;

    private int contentHeight;

    public FeedBackItem(Context context) {
        super(context);
        initViews(context);
    }

    public FeedBackItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.feedback_item, this);
        leftImage = (ImageView) findViewById(ResourceIds.feedback_item_image_left);
        titleView = (TextView) findViewById(ResourceIds.feedback_item_titles);
        explainView = (TextView) findViewById(ResourceIds.feedback_item_explain);
        rightImage = (ImageView) findViewById(ResourceIds.feedback_item_image_right);
    }

    @Override
    public void measureContent() {
        spacing15 = (int) getResources().getDimension(DimenRes.margin_15dp);
        spacing18 = (int) getResources().getDimension(DimenRes.margin_18dp);

        // The left image is square and 12.5% of the screen width; the right one is 2.4% wide and
        // twice as tall. On a 1080 px screen that gives a 135 px square and a 25 by 50 px image.
        leftWidth = (int) (screenWidth * 0.125);
        leftHeight = leftWidth;

        rightWidth = (int) (screenWidth * 0.024);
        rightHeight = rightWidth * 2;

        // Text takes the width left after both images and four 18dp gaps. The height spec
        // getSize(0) is 0, an unconstrained spec, so each text view reports its natural wrapped
        // height.
        titleWidth = screenWidth - leftWidth - rightWidth - 4 * spacing18;
        titleView.measure(
                MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(0));
        titleHeight = titleView.getMeasuredHeight();
        explainWidth = titleWidth;
        explainView.measure(
                MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(0));
        explainHeight = explainView.getMeasuredHeight();

        contentHeight = titleHeight + explainHeight;

        // Row height is set by the left image plus 15dp above and below; the text height doesn't
        // change it.
        measuredHeight = leftHeight + spacing15 * 2;
    }

    @Override
    public void layoutContent(boolean changed, int left, int top, int right, int bottom) {
        leftRect.left = spacing18;
        leftRect.right = leftRect.left + leftWidth;
        leftRect.top = (measuredHeight - leftHeight) / 2;
        leftRect.bottom = leftRect.top + leftHeight;

        // Text taller than the image is centred in the whole row; otherwise it is centred on the
        // image, whose top is spacing15. In both cases the explanation starts right under the
        // title.
        if (contentHeight > leftHeight) {
            titleRect.top = (measuredHeight - contentHeight) / 2;
            titleRect.bottom = titleRect.top + titleHeight;
            titleRect.left = spacing18 + leftRect.right;
            titleRect.right = titleRect.left + titleWidth;

            explainRect.top = titleRect.bottom;
            explainRect.bottom = explainRect.top + explainHeight;
            explainRect.left = spacing18 + leftRect.right;
            explainRect.right = explainRect.left + titleWidth;
        } else {
            titleRect.top = (leftHeight - titleHeight - explainHeight) / 2 + leftRect.top;
            titleRect.bottom = titleRect.top + titleHeight;
            titleRect.left = spacing18 + leftRect.right;
            titleRect.right = titleRect.left + titleWidth;

            explainRect.top = titleRect.bottom;
            explainRect.bottom = explainRect.top + explainHeight;
            explainRect.left = spacing18 + leftRect.right;
            explainRect.right = explainRect.left + titleWidth;
        }
        // The right image sits a fifth of an 18dp gap after the text column and is centred
        // vertically in the row.
        rightRect.left = explainRect.right + spacing18 / 5;
        rightRect.right = rightRect.left + rightWidth;
        rightRect.top = (measuredHeight - rightHeight) / 2;
        rightRect.bottom = rightRect.top + rightHeight;

    }

    @Override
    public void calculateSize() {
        leftRect = new Rect();
        titleRect = new Rect();
        explainRect = new Rect();
        rightRect = new Rect();
    }

    Rect leftRect;
    Rect titleRect;
    Rect explainRect;
    Rect rightRect;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Children are placed at the Rects from layoutContent after the super call, so these
        // positions are the final ones.
        super.onLayout(changed, left, top, right, bottom);
        leftImage.layout(leftRect.left, leftRect.top,
                leftRect.right, leftRect.bottom);
        titleView.layout(titleRect.left, titleRect.top,
                titleRect.right, titleRect.bottom);
        explainView.layout(explainRect.left, explainRect.top,
                explainRect.right, explainRect.bottom);
        rightImage.layout(rightRect.left, rightRect.top, rightRect
                        .right,
                rightRect.bottom);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured EXACTLY to its stored size, and the row reports the inherited
        // measuredWidth and measuredHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        leftImage.measure(MeasureSpec.makeMeasureSpec(leftWidth,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(leftHeight,
                        MeasureSpec.EXACTLY));

        titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight,
                        MeasureSpec.EXACTLY));

        explainView.measure(MeasureSpec.makeMeasureSpec(explainWidth,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(explainHeight,
                        MeasureSpec.EXACTLY));

        rightImage.measure(MeasureSpec.makeMeasureSpec(rightWidth,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rightHeight,
                        MeasureSpec.EXACTLY));

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
