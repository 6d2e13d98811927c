/*
 * Draws a tinted status icon and, while downloading, a progress arc around it. setStatus and
 * setPercent store the status, pick the icon bitmap through updateResource and redraw, while
 * onLayout sizes the box that onDraw uses for the arc. The bitmap is decoded on status changes and
 * on attach and recycled on detach, and resourceId remembers the last icon so reattaching can
 * decode it again. One color, kept in colorFilterColor, tints both the icon and the arc.
 */
package core.android.business.view.downloadbtn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import core.android.business.ColorResources;
import core.android.business.DrawableRes;

public class DownloadCircleView extends View {

    private Paint arcPaint;
    private RectF arcBounds;

    /**
     * Starts at -1, which setNewResource ignores, so attaching before any status is set loads
     * nothing.
     */
    private int resourceId = -1;
    private int status;
    private Paint bitmapPaint = new Paint();
    private Bitmap bitmap = null;
    private Rect bitmapRect = new Rect();
    private PorterDuffColorFilter colorFilter = null;
    private float density = getResources().getDisplayMetrics().density;
    private int colorFilterColor;
    private float percent;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setNewResource(resourceId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmap();
    }

    private void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Ids of zero or less leave the current bitmap and resourceId untouched; otherwise the old
     * bitmap is recycled before the new one is decoded.
     */
    private void setNewResource(int newResId) {
        if (newResId > 0) {
            resourceId = newResId;
            recycleBitmap();
            bitmap = BitmapFactory.decodeResource(getResources(), newResId);
        }
    }

    public void updateResource() {
        // keep the chosen color, the reset below would overwrite it
        int color = colorFilterColor;
        setColorFilter(getResources().getColor(ColorResources.default_button_color));
        // Codes 1 and 2 share the pause icon, and a code outside 0..8 matches no case and keeps
        // the previous bitmap.
        switch (status) {
        case 0:
            setNewResource(DrawableRes.download_normal);
            break;
        case 1:
            setNewResource(DrawableRes.download_pause);
            break;
        case 2:
            setNewResource(DrawableRes.download_pause);
            break;
        case 3:
            setNewResource(DrawableRes.download_continue);
            break;
        case 4:
            setNewResource(DrawableRes.download_retry);
            break;
        case 5:
            setNewResource(DrawableRes.download_install);
            break;
        case 6:
            setNewResource(DrawableRes.download_open);
            break;
        case 7:
            setNewResource(DrawableRes.download_installing);
            break;
        case 8:
            setNewResource(DrawableRes.download_update);
            break;
        }
        // If no color has been set yet, colorFilterColor is 0 and setColorFilter swaps in the
        // default color.
        setColorFilter(color);
    }

    public DownloadCircleView(Context context) {
        super(context);
        arcPaint = new Paint();
        arcPaint.setStyle(Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setFilterBitmap(true);
        // This constructor uses a 4 dp stroke and applies the default tint at once; the attribute
        // constructor uses 3 dp and leaves the tint until the first setColorFilter or status
        // change.
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(getResources().getColor(ColorResources.default_button_color));
        percent = 0;
        
        setColorFilter(getResources().getColor(ColorResources.default_button_color));
    }

    public DownloadCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(ColorResources.default_button_color));
        arcPaint.setStyle(Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setFilterBitmap(true);
        arcPaint.setStrokeWidth(3 * density);
        percent = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bitmapRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingLeft(), getHeight()
                - getPaddingTop());
        
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
        }
        
        // The arc starts at the top (-90 degrees) and sweeps 3.6 degrees per percent, so 50 gives
        // 180 degrees and 100 a full circle.
        if (status == 2) {
            canvas.drawArc(arcBounds, -90, 3.6f * percent, false, arcPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        // Insets the arc box by 2 dp on each side so a stroke centred on its edge is not cut off
        // by the view bounds; with density 2 and a 48 px view the box runs from 4 to 44.
        arcBounds.left = density * 2;
        arcBounds.top = density * 2;
        arcBounds.right = right - left - density * 2;
        arcBounds.bottom = bottom - top - density * 2;
    }

    public void setColorFilter(int color) {
		if (color == 0) {
			color = getResources().getColor(
					ColorResources.default_button_color);
		}
		arcPaint.setColor(color);
		colorFilterColor = color;
		// SRC_IN keeps the bitmap's alpha and replaces its colors, so the icon is drawn as a solid
		// shape in the chosen color.
		colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
		bitmapPaint.setColorFilter(colorFilter);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);
		bitmapPaint.setFilterBitmap(true);
		invalidate();
    }

    public void setPercent(float percent) {
        // Setting a percent always forces status 2, the only status that draws the arc.
        status = 2;
        this.percent = percent;
        updateResource();
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        updateResource();
        invalidate();
    }
}
