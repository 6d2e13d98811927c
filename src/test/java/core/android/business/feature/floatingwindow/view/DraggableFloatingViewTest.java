/*
 * Uses RecordingView, a DraggableFloatingView with a fixed 100 by 100 size that logs clicks, drag
 * start and drag end. The test feeds it raw touch events. A down and up one pixel apart must count
 * as a click. A larger move must shift layoutParams by the finger's offset. A drop far off screen
 * must clamp the window back onto it.
 */
package core.android.business.feature.floatingwindow.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DraggableFloatingViewTest {

    /**
     * The fixed size gives the clamp a known value. onDragEnd calls super first, so the base class
     * still handles the drop before "end" is logged.
     */
    static class RecordingView extends DraggableFloatingView {
        final List<String> events = new ArrayList<String>();

        RecordingView(Context context) {
            super(context, null, 0);
        }

        @Override public int getWindowType() { return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; }
        @Override public int[] getSize() { return new int[] {100, 100}; }
        @Override public void onClick(View v) { events.add("click"); }
        @Override protected void onDragStart() { events.add("start"); }
        @Override protected void onDragEnd() { super.onDragEnd(); events.add("end"); }
    }

    private static void touch(View view, int action, float x, float y) {
        // Event times and meta state are 0; only the action and coordinates are varied.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapClicksAndMoveDragsTheWindowWithinTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingView view = new RecordingView(context);
        view.show();

        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        // The one-pixel move is taken as a click: only "click" is logged, with no drag start.
        touch(view, MotionEvent.ACTION_UP, 11, 11);
        assertEquals("[click]", view.events.toString());

        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 110, 60);
        // The window moves by the finger's offset: (110 - 10, 60 - 10) = (100, 50).
        assertEquals(100, view.layoutParams.x);
        assertEquals(50, view.layoutParams.y);
        // Dragged far below the screen: the drop keeps the whole window on it.
        touch(view, MotionEvent.ACTION_MOVE, 110, 100000);
        touch(view, MotionEvent.ACTION_UP, 110, 100000);
        assertEquals("[click, start, end]", view.events.toString());
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The 100-pixel-tall window is pulled back so its bottom edge meets the screen's bottom: y
        // = heightPixels - 100.
        assertEquals(screenHeight - 100, view.layoutParams.y);
        view.remove();
    }
}
