package core.android.business.feature.floatingwindow.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A view shown in a window of its own over other apps. A touch that moves further than the touch
 * slop drags the window; a touch that does not is a click.
 */
public abstract class DraggableFloatingView extends View implements View.OnClickListener {

    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;

    /**
     * The touch slop is in pixels, scaled for the screen density.
     */
    private final int touchSlop;
    /**
     * Set between addView and removeView. getParent is no guide: the window manager detaches a
     * removed view only later, on its looper.
     */
    private boolean added = false;
    private boolean dragging = false;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;

    public DraggableFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        layoutParams = new WindowManager.LayoutParams();
        // Called from this constructor, before a subclass's own fields are set, so its override
        // must not rely on them.
        layoutParams.type = getWindowType();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and touches outside the view still reach the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // x and y count from the top left corner, the same origin getBounds reports.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        setOnClickListener(this);
    }

    /**
     * Adds the view to the window manager in its current size; nothing happens while it is
     * already shown.
     */
    public void show() {
        if (!added) {
            final int[] size = getSize();
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            windowManager.addView(this, layoutParams);
            // Set only after addView returns, so an addView that throws leaves the view counted as
            // not shown.
            added = true;
        }
    }

    public void remove() {
        if (added) {
            // Cleared before removeView, so a second remove call does nothing even if this one
            // throws.
            added = false;
            windowManager.removeView(this);
        }
    }

    public abstract int getWindowType();

    /**
     * Width and height of the window, in pixels.
     */
    public abstract int[] getSize();

    /**
     * Applies getSize to the window, for example after the size changed with the state.
     */
    protected void refreshLayout() {
        final int[] size = getSize();
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        if (added) {
            // Before show, the size is only stored, and show applies it.
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * The window's area on screen; a new Rect on every call.
     */
    public Rect getBounds() {
        final int[] size = getSize();
        // The size comes from getSize, not layoutParams, so the bounds follow a state change even
        // before refreshLayout.
        return new Rect(layoutParams.x, layoutParams.y,
                layoutParams.x + size[0], layoutParams.y + size[1]);
    }

    protected void onDragStart() {
    }

    protected void onDragMove() {
    }

    /**
     * Keeps the dropped window inside the screen height, so the saved position stays reachable.
     */
    protected void onDragEnd() {
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1920 px screen and a 200 px view keep y within 0 to 1720. If the view is
        // taller than the screen, it is pinned at 0.
        final int maxY = screenHeight - getSize()[1];
        layoutParams.y = Math.max(0, Math.min(layoutParams.y, maxY));
        if (added) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Moves are measured in screen coordinates from the down point, because the view's
                // own coordinates shift as the window moves under the finger.
                downX = layoutParams.x;
                downY = layoutParams.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                final float dx = event.getRawX() - downRawX;
                final float dy = event.getRawY() - downRawY;
                // The movement must exceed the slop; a move exactly equal to it is still a click.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    onDragStart();
                }
                if (dragging) {
                    // The cast truncates toward zero, so moves of less than a pixel are lost.
                    layoutParams.x = downX + (int) dx;
                    layoutParams.y = downY + (int) dy;
                    windowManager.updateViewLayout(this, layoutParams);
                    onDragMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    onDragEnd();
                } else {
                    // A touch that never passed the slop counts as a click and reaches onClick
                    // through the listener set in the constructor.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancelled drag still ends and is clamped, but never counts as a click.
                    onDragEnd();
                }
                return true;
            default:
                // Other actions, such as extra pointers, go to View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
