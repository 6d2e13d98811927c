/*
 * ImageView that can force a fixed width-to-height ratio, taken from the XML w and h attributes or
 * from setRatio. onMeasure keeps the plain ImageView measurement until a ratio is set and the base
 * side has a bounded positive size. Once both hold, it derives the other side and measures with
 * both sides exact.
 */
package core.android.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import core.android.business.StyleableRes;

public class RatioImageView extends ImageView {

    /**
     * True means the width drives the height; false means the height drives the width.
     */
    protected boolean widthBased = true;
    protected boolean ratioSet = false;
    protected float ratio = 1.0f;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    /**
     * Returns the spec size for EXACTLY and AT_MOST and -1 for UNSPECIFIED, so an unbounded base
     * side fails the positive-size check in onMeasure.
     */
    private int resolveMeasureSize(final int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = -1;
                break;
        }
        return size;
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (context == null || attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.RatioImageView);

        int w = a.getInt(StyleableRes.RatioImageView_w, 1);
        int h = a.getInt(StyleableRes.RatioImageView_h, 1);

        // A baseline of 0, which is also the default, selects width-based; any other value selects
        // height-based.
        widthBased = a.getInt(StyleableRes.RatioImageView_baseline, 0) == 0;
        final float r = w * 1.0f / h;
        try {
            ratio = Math.abs(r);
        } catch (Exception e) {
            ratio = 1.0f;
        }

        // An XML ratio counts only when both w and h are positive; otherwise ratioSet stays false
        // and measuring falls back to the default.
        if (w > 0 && h > 0) setRatio(ratio);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // resolve the size of the width dimension
        int width = resolveMeasureSize(widthMeasureSpec);
        int height = resolveMeasureSize(heightMeasureSpec);

        if ((widthBased && width <= 0) || (!widthBased && height <= 0) || !ratioSet) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMeasureSpec2, heightMeasureSpec2;

            if (widthBased) {

                widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                // Worked example: w 16 and h 9 give a ratio of about 1.778, so an offered width of
                // 320 yields a height of 180 after truncation.
                heightMeasureSpec2 = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);

            } else {
                // The ratio is width over height, so the width is the height times the ratio.
                widthMeasureSpec2 = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
                heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            }
            super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);
        }
    }

    public void setRatio(float ratio) {

        ratioSet = true;
        this.ratio = ratio;
    }
}
