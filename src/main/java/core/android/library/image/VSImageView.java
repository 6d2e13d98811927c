/*
 * An ImageView that loads remote images through Glide, showing a light grey placeholder, and can
 * size itself to a fixed aspect ratio. After setRatio is called, onMeasure takes the width from
 * the parent's spec, or the height when matchWidth is false, and derives the other side from
 * ratio. Until then it measures like a plain ImageView. Both constructors set the same defaults:
 * width-driven, no ratio set and ratio 1.
 */
package core.android.library.image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class VSImageView extends ImageView {

    protected boolean matchWidth;
    protected boolean ratioSet;
    protected float ratio;

    public VSImageView(Context con, AttributeSet att) {
        super(con, att);
        matchWidth = true;
        ratioSet = false;
        ratio = 1f;
    }

    public VSImageView(Context con) {
        super(con);
        matchWidth = true;
        ratioSet = false;
        ratio = 1f;
    }

    /**
     * Returns the size the parent allows, or -1 for UNSPECIFIED. onMeasure treats -1 as having no
     * usable size.
     */
    private int measureSize(int spec) {

        int specSize = MeasureSpec.getSize(spec);

        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                return specSize;
            case MeasureSpec.UNSPECIFIED:
            default:
                return -1;
        }
    }

    /**
     * 加载图片
     */
    public void loadImage(String url) {
        loadImage(url, ScaleType.FIT_XY);
    }

    /**
     * Any scale type other than CENTER_CROP or CENTER falls back to FIT_XY. CENTER is loaded with
     * Glide's fitCenter transform, and dontAnimate skips the fade-in.
     */
    public void loadImage(String url, ScaleType scaleType) {
        Context context = getContext();
        if (ScaleType.CENTER_CROP == scaleType) {
            setScaleType(scaleType);
            Glide.with(context).load(url).placeholder(new ColorDrawable(0xffeaeaea)).dontAnimate().centerCrop().into(this);
        } else if (ScaleType.CENTER == scaleType) {
            setScaleType(scaleType);
            Glide.with(context).load(url).placeholder(new ColorDrawable(0xffeaeaea)).dontAnimate().fitCenter().into(this);
        } else {
            this.setScaleType(ScaleType.FIT_XY);
            Glide.with(context).load(url).placeholder(new ColorDrawable(0xffeaeaea)).dontAnimate().into(this);
        }
    }

    @Override
    protected void onMeasure(int specW, int specH) {

        int w = measureSize(specW);
        int h = measureSize(specH);

        // Uses default measuring when no ratio has been set, or when the driving dimension is -1
        // or 0.
        if ((matchWidth && w <= 0) || (!matchWidth && h <= 0) || !ratioSet) {
            super.onMeasure(specW, specH);
        } else {
            int newSpecW, newSpecH;

            if (matchWidth) {
                newSpecW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                // ratio is width divided by height. For example, width 300 with ratio 1.5 gives
                // height (int)(300 / 1.5) = 200, and the cast truncates any fraction.
                newSpecH = MeasureSpec.makeMeasureSpec((int) (w / ratio),
                        MeasureSpec.EXACTLY);
            } else {
                newSpecW = MeasureSpec.makeMeasureSpec((int) (h * ratio),
                        MeasureSpec.EXACTLY);
                newSpecH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }

            super.onMeasure(newSpecW, newSpecH);
        }

    }

    /**
     * Only sets the fields; the ratio takes effect the next time the view is measured.
     */
    public void setRatio(float ratio) {
        this.ratioSet = true;
        this.ratio = ratio;
    }
}
