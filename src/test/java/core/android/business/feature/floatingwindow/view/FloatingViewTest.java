/*
 * Tests FloatingView in three ways. A Canvas subclass records what it draws for a given memory
 * reading. Replayed drags check snapping to the nearer screen edge and the drop target that starts
 * the rocket screen. A tap opens FloatingMenuDialog, whose entries start screens. Started
 * activities are read back through nextStarted, which consumes each intent from the application
 * shadow as it is read.
 */
package core.android.business.feature.floatingwindow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.business.activity.ApkManagerActivity;
import core.android.business.generic.recycler.view.business.activity.CleanActivity;
import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import core.android.business.generic.recycler.view.business.activity.RocketActivity;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.generic.recycler.view.business.activity.SettingActivity;
import core.android.business.generic.recycler.view.business.activity.UninstallActivity;
import core.android.business.generic.recycler.view.business.activity.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /**
     * The press starts at the window's own coordinates, so the move carries the window toward
     * (toX, toY) and the drop happens there.
     */
    private static void drag(FloatingView view, int toX, int toY) {
        touch(view, MotionEvent.ACTION_DOWN, view.layoutParams.x, view.layoutParams.y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void circleShowsTheUsedMemoryPercentageInOrangeAbove80() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 1000;
        info.availMem = 100;
        // 900 of 1000 bytes are used, which is 90%; that figure is what must appear as text.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        FloatingView view = new FloatingView(app);
        view.layout(0, 0, 56, 56);
        final StringBuilder drawn = new StringBuilder();
        // Records the low 24 bits of each circle's paint colour in hex, followed by the drawn
        // text, so both the colours and the order of the calls end up in one string.
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.append(Integer.toHexString(paint.getColor() & 0xffffff)).append(' ');
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        assertEquals("ff5500 34180a 90%", drawn.toString());
    }

    @Test
    public void dropSnapsToTheNearerEdgeOrOnTheRippleOpensTheRocket() {
        // Animators of earlier tests stay in nineoldandroids' per-thread lists after their looper
        // messages are dropped, and would keep new ones from getting frames.
        ValueAnimator.clearAllAnimations();
        FloatingView view = new FloatingView(app);
        view.show();
        // Idling lets the work posted by show finish before the first drag.
        shadowOf(Looper.getMainLooper()).idle();
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;

        drag(view, screenWidth - 100, 100);
        // The snap is animated, so the looper is advanced a second for it to finish. A drop at
        // screenWidth - 100 is nearer the right edge, so x ends at screenWidth minus the view's
        // width while y stays 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(screenWidth - view.getSize()[0], view.layoutParams.x);
        assertEquals(100, view.layoutParams.y);

        // The ripple target sits at the bottom centre while the rocket is dragged.
        int screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        // The drop lands at screenWidth / 2 - 30, 150 pixels above the bottom, which falls inside
        // the ripple target.
        drag(view, screenWidth / 2 - 30, screenHeight - 150);
        assertEquals(RocketActivity.class.getName(), nextStarted());
        // The view is hidden rather than taken out of the window, so remove() is called to detach
        // it before the next test.
        assertEquals(View.INVISIBLE, view.getVisibility());
        view.remove();
    }

    @Test
    public void tapOpensTheMenuWhoseEntriesOpenTheirScreens() {
        FloatingView view = new FloatingView(app);
        view.performClick();
        FloatingMenuDialog dialog = (FloatingMenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The title starts home alone, so a single nextStarted reads it.
        dialog.findViewById(ResourceIds.titleView).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        int[] ids = {ResourceIds.setting_button, ResourceIds.app_update_container,
                ResourceIds.clean_up_container, ResourceIds.apk_manager_container,
                ResourceIds.uninstall_container, ResourceIds.search_bar};
        Class<?>[] screens = {SettingActivity.class, WallpaperActivity.class, CleanActivity.class,
                ApkManagerActivity.class, UninstallActivity.class, SearchActivity_VS.class};
        for (int i = 0; i < ids.length; i++) {
            dialog.findViewById(ids[i]).performClick();
            // Latest first: home is started just before the screen, so going back lands on it.
            assertEquals(screens[i].getName(), nextStarted());
            assertEquals(HomeActivity.class.getName(), nextStarted());
        }
        // Idling first lets any posted dismissal run before the dialog is checked closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }
}
