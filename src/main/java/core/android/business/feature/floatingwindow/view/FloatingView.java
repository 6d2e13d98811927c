/*
 * Draws the floating memory bubble and reacts to the drag and tap callbacks of its draggable
 * superclass. In the Normal state it paints two concentric circles with the used-memory
 * percentage, green normally and orange above 80 percent. While Dragging it paints a rocket bitmap
 * and reports a rocket-sized window. A drag start creates a ripple target; on drag end,
 * overlapping that target hides the bubble and opens RocketActivity, otherwise the bubble slides
 * to the nearer side edge. The window position is stored in VSPref and restored on attach, and a
 * tap opens FloatingMenuDialog.
 */
package core.android.business.feature.floatingwindow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.b.a.b_2;

import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.feature.clean.manager.CleaningManager;
import core.android.business.generic.recycler.view.business.activity.RocketActivity;
import core.android.business.util.TextSizeUtils;
import core.android.business.preference.VSPref;
import core.android.library.log.Logger;
import core.android.library.statistics.EventStats;
import core.android.library.statistics.SimpleStatReporter;
import core.android.library.statistics.UserActiveStats;

// 浮层view
public class FloatingView extends DraggableFloatingView {

    private final static int colorGreen = Color.rgb(0, 171, 138);
    private final static int colorDarkGreen = Color.rgb(9, 39, 33);

    private final static int colorOrange = Color.rgb(255, 85, 0);
    private final static int colorBrown = Color.rgb(52, 24, 10);

    private Point center = new Point();
    private int innerRadius = 0;
    private int outerRadius = 0;
    /**
     * Shared alpha for both circles and the text: (int)(0.8 × 255) = 204.
     */
    private int alpha = (int) (0.8f * 255);

    private float textSize = 10;
    private int textHeight = 0;
    private Bitmap rocketBitmap = null;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Rect textBounds = new Rect();

    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    /**
     * Horizontal scale applied when drawing. It is package-private so ScaleUpdateListener can
     * write it during playScaleAnimation.
     */
    float scale = 1.0f;
    private Matrix matrix = new Matrix();
    private ValueAnimator scaleAnimator = null;
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);

    /**
     * Wall-clock time in milliseconds of the last invalidate issued by refreshIfStale.
     */
    private long lastInvalidateTime = 0L;

    /**
     * Selects both what onDraw paints and which size getSize reports.
     */
    private DragState state = DragState.Normal;
    private FloatingRippleViewContainer rippleContainer = null;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    private void initState() {
        state = DragState.Normal;
    }

    private void restorePosition() {
        WindowManager.LayoutParams lp = layoutParams;

        final Context context = getContext();
        final int x = VSPref.getInt(context, "FLOATING_VIEW_X");
        final int y = VSPref.getInt(context, "FLOATING_VIEW_Y");

        // A negative stored coordinate falls back to the left edge at 80% of the screen height,
        // for example y = 1536 on a 1920-pixel-tall display.
        if (x < 0 || y < 0) {
            lp.x = 0;
            lp.y = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.8f);
        } else {
            lp.x = x;
            lp.y = y;
        }

        windowManager.updateViewLayout(this, lp);
    }

    /**
     * Writes the current window coordinates under the same two keys that restorePosition reads.
     */
    final void savePosition() {
        final Context c = getContext();
        VSPref.set(c, "FLOATING_VIEW_X", layoutParams.x);
        VSPref.set(c, "FLOATING_VIEW_Y", layoutParams.y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log("floatdbg", getClass().getSimpleName() + "->onSizeChanged() w = " + w + ", h = " + h);

        updateSize(w, h);
    }

    /**
     * The centre is half of each side and the outer radius is half of the shorter side; w = 120, h
     * = 100 gives centre (60, 50), outer 50 and inner (int)(50 × 0.7837838) = 39. Text size is
     * fitted so "50%" spans 78% of the inner diameter, and that sample's height is later used to
     * centre every percentage vertically.
     */
    private void updateSize(int w, int h) {
        center.set(w >> 1, h >> 1);
        outerRadius = Math.min(w, h) >> 1;
        innerRadius = (int) (outerRadius * 0.7837838f);
        textSize = TextSizeUtils.computeTextSize("50%", innerRadius * 2 * 0.78f);
        paint.setTextSize(textSize);
        paint.getTextBounds("50%", 0, "50%".length(), textBounds);
        textHeight = textBounds.height();
    }

    private void removeRipple() {
        if (rippleContainer != null) {
            rippleContainer.dismiss();
            rippleContainer = null;
        }
    }

    /**
     * Slides toward x = 0 from the left half of the screen, or to screenWidth − viewWidth
     * otherwise, taking half a millisecond per pixel. For example, x = 300 on a 1080-pixel screen
     * with a 100-pixel view targets 980, moves 680 pixels and lasts 340 ms.
     */
    private void animateToEdge() {
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int[] viewSize = getSize();
        final int viewWidth = viewSize[0];
        final int[] values;
        final int moveDistance;
        if (layoutParams.x < (screenWidth >> 1)) {
            values = new int[] {layoutParams.x, 0};
            moveDistance = layoutParams.x;
        } else {
            values = new int[] {layoutParams.x, screenWidth - viewWidth};
            moveDistance = screenWidth - viewWidth - layoutParams.x;
        }

        ValueAnimator animator = ValueAnimator.ofInt(values);
        animator.setDuration((long) Math.abs(moveDistance / 2.0f));
        animator.addUpdateListener(new EdgeAnimationUpdateListener(this));
        animator.addListener(new EdgeAnimationListener(this));
        animator.start();
    }

    /**
     * Returns true only when a ripple container exists, both bounds are non-null and the
     * rectangles intersect.
     */
    private boolean isOverlappingRipple() {
        boolean overlapping = false;
        if (rippleContainer != null) {
            final Rect viewBounds = getBounds();
            final Rect rippleBounds = rippleContainer.getBounds();

            if (viewBounds != null && rippleBounds != null) {
                overlapping = viewBounds.intersect(rippleBounds);
            }
        }
        return overlapping;
    }

    private void showMenu() {
        final FloatingMenuDialog dialog = new FloatingMenuDialog(getContext());
        // With no activity window to attach to, the dialog is given the system-alert window type
        // so it can appear over other apps.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    private void hideAndStartRocket() {
        setVisibility(View.INVISIBLE);
        RocketActivity.open(getContext());
    }

    /**
     * Always redraws, but relayouts only on a real change. Since getSize depends on state, this is
     * where the window switches between circle and rocket sizes.
     */
    private void setState(DragState newState) {
        invalidate();
        if (state != newState) {
            state = newState;
            refreshLayout();
        }
    }

    public void snapToEdge() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = layoutParams;
        // Immediate counterpart of animateToEdge, using the measured width and persisting the
        // result.
        int newX = lp.x < (screenWidth >> 1) ? 0 : (screenWidth - getWidth());
        lp.x = newX;
        windowManager.updateViewLayout(this, lp);
        savePosition();
    }

    private void drawFloatingCircle(Canvas canvas) {
        final int percent = CleaningManager.getUsedMemoryPercent(getContext());
        final int[] viewSize = getSize();
        final int viewWidth = viewSize[0];
        final int viewHeight = viewSize[1];
        int innerColor = colorDarkGreen;
        int outerColor = colorGreen;
        if (percent > 80) {
            innerColor = colorBrown;
            outerColor = colorOrange;
        }

        // Scales only along x around the view centre, so during playScaleAnimation the bubble
        // widens from a vertical line to a full circle.
        matrix.setScale(scale, 1.0f, viewWidth >> 1, viewHeight >> 1);
        canvas.setMatrix(matrix);

        paint.setColor(outerColor);
        // setColor replaces alpha with the colour's own, so alpha is reapplied after each colour
        // change.
        paint.setAlpha(alpha);
        canvas.drawCircle(center.x, center.y, outerRadius, paint);
        paint.setColor(innerColor);
        paint.setAlpha(alpha);
        canvas.drawCircle(center.x, center.y, innerRadius, paint);

        paint.setColor(0xffffffff);
        paint.setAlpha(alpha);
        paint.setTextSize(textSize);
        // Text is skipped while the bubble is squeezed to 30% width or less. It is centred
        // horizontally, with the baseline at (height + textHeight) / 2, for example 60 for a
        // 100-pixel view and 20-pixel text.
        if (scale > 0.3f) {
            final String text = percent + "%";
            final int textWidth = (int) paint.measureText(text);
            canvas.drawText(text, (getWidth() - textWidth) >> 1, (getHeight() + textHeight) >> 1,
                    paint);
        }
    }

    private void drawRocket(Canvas canvas) {
        if (rocketBitmap != null && !rocketBitmap.isRecycled()) {
            srcRect.set(0, 0, rocketBitmap.getWidth(), rocketBitmap.getHeight());
            // The whole bitmap is stretched to fill the canvas, whatever its aspect ratio.
            dstRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
            paint.setColor(0xffffffff);
            canvas.drawBitmap(rocketBitmap, srcRect, dstRect, paint);
        }
    }

    @Override
    public void onClick(View v) {
        UserActiveStats.reportActive(getContext(), 2, true);
        b_2.b(getContext());
        showMenu();
    }

    @Override
    protected void onDragStart() {
        setState(DragState.Dragging);
        windowManager.updateViewLayout(this, layoutParams);
        invalidate();
        // The ripple target is created once per drag and cleared in onDragEnd or remove.
        if (rippleContainer == null) {
            rippleContainer = new FloatingRippleViewContainer(getContext());
        }
        b_2.b(getContext());
        EventStats.trackEvent(getContext(), "V_A_FLOATING_DRAG", null);
    }

    @Override
    protected void onDragMove() {
        invalidate();
    }

    @Override
    protected void onDragEnd() {
        super.onDragEnd();
        // State returns to Normal before animateToEdge, so getSize reports the circle size when
        // the edge target is computed.
        if (isOverlappingRipple()) {
            hideAndStartRocket();
            setVisibility(INVISIBLE);
            setState(DragState.Normal);
        } else {
            setState(DragState.Normal);
            animateToEdge();
        }
        // Runs on both paths, so each drag ends without a ripple.
        removeRipple();
        b_2.a(getContext());
        SimpleStatReporter.sendEvent(getContext(), "C1");
    }

    @Override
    public void remove() {
        super.remove();
        // Also dismisses any ripple left from an unfinished drag.
        removeRipple();
    }

    @Override
    public int getWindowType() {
        return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    @Override
    public int[] getSize() {
        int[] size = new int[2];
        // Builds a new array on each call: rocket width and height while Dragging, otherwise a
        // square of the circle size.
        if (state == DragState.Dragging) {
            size[0] = getResources().getDimensionPixelSize(DimenRes.floating_rocket_width);
            size[1] = getResources().getDimensionPixelSize(DimenRes.floating_rocket_height);
        } else {
            size[0] = size[1] = getResources()
                    .getDimensionPixelSize(DimenRes.floating_circle_size);
        }
        return size;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Position is restored on each attach, and the rocket bitmap is decoded again if
        // onDetachedFromWindow recycled it.
        restorePosition();

        if (rocketBitmap == null || rocketBitmap.isRecycled()) {
            rocketBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.rocket);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles the bitmap and drops the reference, so the next attach decodes a fresh one.
        if (rocketBitmap != null && !rocketBitmap.isRecycled()) {
            rocketBitmap.recycle();
            rocketBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == DragState.Normal) {
            drawFloatingCircle(canvas);
        } else {
            drawRocket(canvas);
        }
    }

    public void refreshIfStale() {
        long currentTime = System.currentTimeMillis();
        // Invalidates at most once per 5000 ms. Because lastInvalidateTime starts at 0, the first
        // call always redraws.
        if (currentTime - lastInvalidateTime > 5000) {
            lastInvalidateTime = currentTime;
            invalidate();
        }
    }

    /**
     * 缩放动画：将浮层从小变到大
     */
    public void playScaleAnimation() {
        // Any running animation is cancelled first, so two animators never write scale at once.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }

        // Setting scale to 0 collapses the bubble and hides its text until the delayed animation
        // starts.
        scale = 0.0f;
        invalidate();
        // 缩放比例从0->1
        scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // 动画时长300ms
        scaleAnimator.setDuration(300L);
        // 延迟500ms开始
        scaleAnimator.setStartDelay(500L);
        scaleAnimator.setInterpolator(interpolator);
        scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
        scaleAnimator.start();
    }
}
