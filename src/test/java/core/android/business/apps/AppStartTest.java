/*
 * Runs without an application override in @Config, so the app's own application class is created
 * and its onCreate runs before the test. The test checks what that start leaves behind: the
 * instance registered, the download folder created, CoreService started, a NetworkReceiver
 * watching connectivity changes, and this app's own package preloaded into AppListManager. The
 * preload completes on another thread, so the test polls the map under its lock for up to ten
 * seconds.
 */
package core.android.business.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import core.android.business.application.VSApplication;
import core.android.business.receiver.NetworkReceiver;
import core.android.business.service.core.CoreService;
import core.android.library.paths.AppPaths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * App start (VSApplication.onCreate in the main process): paths, the installed-app preload, the
 * core service and the network watcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreatePreparesPathsAppsCoreServiceAndNetworkWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, VSApplication.getInstance());
        assertTrue(new File(AppPaths.getDownloadDir()).isDirectory());

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

        boolean watching = false;
        // Any receiver that is a NetworkReceiver with the connectivity action counts; the |= keeps
        // one match from being cleared by later receivers in the list.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            watching |= w.broadcastReceiver instanceof NetworkReceiver
                    && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(watching);

        AppListManager apps = AppListManager.getInstance(app);
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The map is read under its own lock because another thread fills it. The app's own
            // package is installed under Robolectric, so it must appear once the preload has run.
            synchronized (apps.simpleEntryMap) {
                if (apps.simpleEntryMap.containsKey(app.getPackageName())) {
                    break;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("installed apps not preloaded");
            }
            Thread.sleep(20);
        }
    }
}
