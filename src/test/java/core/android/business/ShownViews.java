package core.android.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

/** For tests that tap a view: a user can only tap what is shown. */
public final class ShownViews {

    private ShownViews() {
    }

    /**
     * Asserts that the view and its parents are visible and that it is laid out above zero size.
     * A view that no window holds (a row a test made) is laid out on a 1080x1920 screen first.
     */
    public static void assertShown(View view) {
        // AT_MOST lets the view size to its content within the screen, so a view with no content
        // stays at zero and fails the size check.
        if (!view.isAttachedToWindow()) {
            View root = view.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // Climbs until the parent is no longer a View; any GONE or INVISIBLE ancestor fails.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        assertTrue("size " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
    }
}
