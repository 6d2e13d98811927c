/*
 * Opens AppGameDetailActivity from an intent built by createIntent from an extras Bundle, with a
 * MarketServer running around each test. The header fields come straight from the extras once
 * setup returns. The detail rows arrive later, so openRows polls for them before the row tests
 * look at the list. The last test shows that extra_directly_download makes setup itself queue the
 * download in DownloadController under the objid.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.viewV2.ExpandableIntroView;
import core.android.business.viewV2.ScreenshotView;
import core.android.library.download.manager.DownloadController;
import core.android.library.paths.AppPaths;

import java.time.Duration;

import market.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppGameDetailActivityTest {

    private MarketServer server;

    @Before
    public void startServer() throws Exception {
        server = MarketServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Keys the activity reads for its header and download; the objid also becomes the
     * DownloadController key in the direct-download test.
     */
    private static Bundle extras(String objid, String title) {
        Bundle extras = new Bundle();
        extras.putString("extra_objid", objid);
        extras.putString("extra_title", title);
        extras.putString("extra_size", "2.1 MB");
        extras.putString("extra_total_count", "58200");
        extras.putFloat("extra_rating", 4.6f);
        extras.putInt("extra_version_code", 12);
        extras.putString("extra_download_url", "http://files.example/apk/" + objid + ".apk");
        extras.putString("extra_vsfullfrom", "P0");
        return extras;
    }

    /** Opens the detail page and waits for its rows: information, screenshots and introduction from app/new, plus the footer spacer. */
    private static RecyclerView openRows(AppGameDetailActivity activity) throws InterruptedException {
        RecyclerView rows = (RecyclerView) activity.findViewById(ResourceIds.common_layout_recycleview);
        // Polls at most 300 times, sleeping 10 ms of real time each round so work off the main
        // thread can finish, then idling the main looper. This gives roughly 3 seconds before the
        // assertion fails. The final 100 ms of looper time lets layout and posted tasks run.
        for (int i = 0; i < 300 && rows.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(rows.getAdapter().getItemCount() >= 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows;
    }

    /** The laid-out row of that class, or null when the list has not laid it out. */
    private static <T extends View> T row(RecyclerView rows, Class<T> type) {
        // Only children the list has laid out are searched, so a row scrolled off the first screen
        // is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (type.isInstance(rows.getChildAt(i))) {
                return type.cast(rows.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * The w360dp-h640dp qualifier fixes the screen size, so which rows land on the first screen
     * does not depend on the default device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheHeaderAndTheDetailRows() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppGameDetailActivity activity = Robolectric.buildActivity(AppGameDetailActivity.class,
                AppGameDetailActivity.createIntent(app, extras("com.example.notes", "Quick Notes"))).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.base_info).getVisibility());
        assertEquals("Quick Notes", ((TextView) activity.findViewById(ResourceIds.appgame_detail_title)).getText().toString());
        assertEquals("2.1 MB", ((TextView) activity.findViewById(ResourceIds.appgame_detail_size)).getText().toString());
        assertEquals("58200", ((TextView) activity.findViewById(ResourceIds.appgame_detail_totalcount)).getText().toString());

        RecyclerView rows = openRows(activity);
        // Each row is as tall as its content, so the introduction is laid out on the first screen.
        ExpandableIntroView intro = row(rows, ExpandableIntroView.class);
        assertNotNull(intro);
        // The introduction's top lies within the list's height, so it is on screen without
        // scrolling.
        assertTrue(intro.getTop() < rows.getHeight());
    }

    @Test
    public void tappedScreenshotOpensTheScreenshotPageAtIt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppGameDetailActivity activity = Robolectric.buildActivity(AppGameDetailActivity.class,
                AppGameDetailActivity.createIntent(app, extras("com.example.notes", "Quick Notes"))).setup().get();
        ScreenshotView shots = row(openRows(activity), ScreenshotView.class);

        // The second shot; each shot is followed by a spacer.
        ((ViewGroup) shots.findViewById(ResourceIds.screen_shot_layout)).getChildAt(2).performClick();

        // Child 2 is the second shot, since a spacer follows each shot, so the index passed is 1.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("extra_screenshot_index", -1));
    }

    @Test
    public void directDownloadStartsTheDownloadItself() {
        Application app = RuntimeEnvironment.getApplication();
        // The paths are set up before the activity is built, because the download starts during
        // setup.
        AppPaths.initialize("detail-test");
        Bundle extras = extras("com.example.flashlight", "Bright Flashlight");
        extras.putBoolean("extra_directly_download", true);
        Robolectric.buildActivity(AppGameDetailActivity.class, AppGameDetailActivity.createIntent(app, extras)).setup();

        assertNotNull(DownloadController.getInstance().getItem("com.example.flashlight"));
    }
}
