/*
 * Runs the rocket screen from launch to its final toast. During setup the screen must broadcast
 * the floating-window hide action, which the test reads as the last broadcast the application
 * sent. The decor view is measured and laid out at 480 by 800 so the animation has a size. The
 * main looper clock then advances in 100 ms steps, with a frame drawn after each step, until the
 * activity finishes. A second loop waits for the toast that follows memory cleaning and checks
 * that it ends with a space and the memory-saved string.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import core.android.business.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RocketActivityTest {

    @Test
    public void rocketHidesTheFloatingViewFliesCleansAndToastsTheSavedMemory() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RocketActivity activity = Robolectric.buildActivity(RocketActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, so any earlier broadcasts sent during setup do not
        // affect the result.
        assertEquals("core.android.business.feature.floatingwindow.service.hideFloatingView",
                broadcasts.get(broadcasts.size() - 1).getAction());

        // The flight takes a second; drawing frames runs the animation to its end.
        for (int i = 0; i < 15 && !activity.isFinishing(); i++) {
            // Up to 15 steps of 100 ms give 1.5 s of looper time, covering the one-second flight
            // with room to spare; drawing after each step lets the animation advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertTrue(activity.isFinishing());

        // The memory is cleaned on its own thread, which posts the toast.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Up to 300 sleeps of 10 ms (about 3 s) give the cleaning thread real time to run, and
            // each idle then runs anything it posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String saved = app.getString(StringIds.floating_window_memory_saved);
        // The toast text doubles as the failure message; matching the end with a leading space
        // accepts whatever text comes before the saved string.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(" " + saved));
    }
}
