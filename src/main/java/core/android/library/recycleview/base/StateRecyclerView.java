package core.android.library.recycleview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import core.android.library.recycleview.base.scroll.ScrollCallbacks;
import core.android.library.recycleview.base.scroll.ScrollState;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that tells its ScrollCallbacks how far, in pixels, the content has scrolled from
 * the top, and when a touch starts and ends.
 */
public class StateRecyclerView extends RecyclerView {

    private final List<ScrollCallbacks> callbacks = new ArrayList<ScrollCallbacks>();
    /**
     * touchDownScrollY holds scrollY at the last ACTION_DOWN and gives the direction at touch up.
     */
    private int scrollY;
    private int touchDownScrollY;
    private boolean firstScroll;
    private boolean dragging;

    public StateRecyclerView(Context context) {
        super(context);
    }

    public StateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A listener added twice gets every event twice.
     */
    public void addScrollCallbacks(ScrollCallbacks listener) {
        callbacks.add(listener);
    }

    public void removeScrollCallbacks(ScrollCallbacks listener) {
        callbacks.remove(listener);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The deltas add up to the offset; while the first row is on screen its top gives the
        // exact value, which also resets the sum after the data has changed.
        scrollY += dy;
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && getChildAdapterPosition(first) == 0) {
            // For example, with 10 px top padding and the first row's top at -40, scrollY is 50.
            scrollY = getPaddingTop() - first.getTop();
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onScrolled(scrollY, firstScroll, dragging);
        }
        // Only the first scroll after a touch reports true. Scrolls with no touch, such as a
        // fling, report false.
        firstScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A touch that a row handles ends here; one the list handles itself ends in onTouchEvent.
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            firstScroll = dragging = true;
            touchDownScrollY = scrollY;
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onTouchDown();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dispatchTouchUp();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dispatchTouchUp();
        }
        return super.onTouchEvent(e);
    }

    private void dispatchTouchUp() {
        firstScroll = dragging = false;
        ScrollState state = ScrollState.STOP;
        // For example, down at 100 and up at 160 gives UP, and equal values give STOP.
        if (scrollY > touchDownScrollY) {
            state = ScrollState.UP;
        } else if (scrollY < touchDownScrollY) {
            state = ScrollState.DOWN;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onTouchUp(state);
        }
    }
}
