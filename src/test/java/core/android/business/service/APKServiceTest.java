/*
 * Exercises two device tools. The first test fetches two APKs from a MarketServer into the
 * external Download folder and runs APKService synchronously through handleIntent. It then checks
 * that only the file for the requested package is gone. The second test sends route 204 through
 * JumpDispatcher, takes the Intent it started from the application's shadow and builds
 * CleanActivity from that Intent to find its CleanFragment.
 */
package core.android.business.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import core.android.business.ResourceIds;
import core.android.business.generic.download.JumpDispatcher;
import core.android.business.generic.recycler.view.business.activity.CleanActivity;
import core.android.business.generic.recycler.view.business.fragment.CleanFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import market.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device tools: APKService deletes a package's downloaded APK; route 204 opens CleanActivity
 * with its CleanFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class APKServiceTest {

    /**
     * Reads the whole response body into memory; try-with-resources closes the stream even when
     * reading throws.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void deletesOnlyThatPackagesApk() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        // Neither file name equals a package name, and this one carries a version suffix. The
        // outcome therefore depends on how the service relates a file to com.example.calc, not on
        // the name matching it.
        File calc = new File(dir, "calc-1.0.apk");
        File notes = new File(dir, "notes.apk");
        // The server is needed only while the two files are fetched, so it is stopped in finally
        // before the service runs.
        MarketServer server = MarketServer.start();
        try {
            Files.write(calc.toPath(), fetch("http://files.example/apk/com.example.calc.apk"));
            Files.write(notes.toPath(), fetch("http://files.example/apk/com.example.notes.apk"));
        } finally {
            server.stop();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APKService.class);
        intent.putExtra("packageName", "com.example.calc");
        // create().handleIntent() runs onHandleIntent on the test thread, so the file checks below
        // see the finished work without any waiting.
        Robolectric.buildIntentService(APKService.class, intent).create().handleIntent();
        assertFalse(calc.exists());
        assertTrue(notes.exists());
    }

    @Test
    public void route204OpensCleanActivityWithItsFragment() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpDispatcher.dispatch(204, home, null, null);
        // getNextStartedActivity removes the Intent from the shadow's queue. The activity does not
        // exist until it is built from that Intent below.
        Intent started = shadowOf(RuntimeEnvironment.<Application>getApplication()).getNextStartedActivity();
        assertEquals(CleanActivity.class.getName(), started.getComponent().getClassName());
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class, started).setup().get();
        // setup() drives the activity through resume, so its fragment transaction has been
        // committed and findFragmentById can find the fragment in the container.
        assertTrue(clean.getSupportFragmentManager().findFragmentById(ResourceIds.container) instanceof CleanFragment);
    }
}
