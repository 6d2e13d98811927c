/*
 * Starts SplashActivity under Robolectric and checks its setup. With no channel set it must use
 * the default channel, and it must send one launcher shortcut broadcast that a second start does
 * not repeat. With quick navigation on it must start FloatingService, and it must open
 * HomeActivity at 1 s but not at 900 ms. Further tests check that leaving before that second opens
 * nothing, and that the lifecycle manager's callback receives resume and pause events.
 */
package core.android.business.generic.recycler.view.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pellarel.market.lite.SplashActivity;

import core.android.business.feature.floatingwindow.service.FloatingService;
import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import core.android.business.lifecycle.ActivityCallback;
import core.android.business.lifecycle.ActivityLifecycleManager;
import core.android.business.preference.VSPref;
import core.android.library.statistics.AppConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash screen: channel, one-time shortcut, floating service, then home after 1 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void splashSetsUpAndOpensHomeAfterOneSecond() {
        Application app = RuntimeEnvironment.getApplication();
        // Quick navigation is on before the start, and the started services must then include
        // FloatingService.
        VSPref.setUserValue(app, true, VSPref.QUICKNAVIGATION);
        // Cleared so the splash itself has to fill in the channel, which must come out as default.
        AppConfig.channel = null;

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals("default", AppConfig.channel);
        assertEquals(1, shortcuts(app));
        List<String> services = new ArrayList<String>();
        // Drains every started service in order, collecting class names; other services may appear
        // besides FloatingService.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            services.add(i.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(FloatingService.class.getName()));
        // 900 ms brings no activity start; another 100 ms, reaching 1 s, brings the home start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // The shortcut is made once: a second start sends no new broadcast.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, shortcuts(app));
    }

    @Test
    public void backingOutWithinOneSecondOpensNoHome() {
        // Pause, stop and destroy all run before any looper time passes, so the delayed home start
        // must be dropped; 2 s of idling then confirms no activity started.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pauseAndResumeReachTheRegisteredCallbackAsSuch() {
        final List<String> events = new ArrayList<String>();
        ActivityLifecycleManager.getInstance().setCallback(new ActivityCallback() {
            public void onActivityResumed(Activity activity) { events.add("resumed"); }
            public void onActivityPaused(Activity activity) { events.add("paused"); }
            public void onActivityDestroyed(Activity activity) { events.add("destroyed"); }
        });
        try {
            // The finally block sets the callback back to null even if setup throws, so it cannot
            // record events from other tests.
            Robolectric.buildActivity(SplashActivity.class).setup().pause();
        } finally {
            ActivityLifecycleManager.getInstance().setCallback(null);
        }
        // onCreate reports a resume too.
        assertEquals(Arrays.asList("resumed", "resumed", "paused"), events);
    }

    /**
     * Counts every broadcast so far whose action is the launcher's install-shortcut action;
     * broadcasts accumulate across starts, so a count of 1 after two starts means the second sent
     * none.
     */
    private static long shortcuts(Application app) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }
}
