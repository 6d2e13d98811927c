package core.android.library.recycleview.base.scroll;

/**
 * Scroll and touch events of a StateRecyclerView.
 */
public interface ScrollCallbacks {

    /**
     * @param scrollY         distance in pixels the content has scrolled from its top
     * @param firstScroll     true for the first scroll after the finger went down
     * @param dragging        true while the finger is on the list
     */
    void onScrolled(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Called on ACTION_DOWN, before any scroll of that touch.
     */
    void onTouchDown();

    /**
     * state compares scrollY with its value at touch down: UP if larger, DOWN if smaller, else
     * STOP.
     */
    void onTouchUp(ScrollState state);
}
