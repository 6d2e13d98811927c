/*
 * Runs CoreService through create, start, two broadcasts and destroy in one test. After the start,
 * the main looper is idled so work the service posted fills AdViewManager slots 0 and 1 while slot
 * 2 stays empty. A screen-off broadcast then stamps ADS_UPDATE_TIME, and a power-connected
 * broadcast soon after must leave that stamp alone. Destroying the service empties the ad slots
 * and starts CoreService again.
 */
package core.android.business.service.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import core.android.business.ad.AdViewManager;
import core.android.business.preference.VSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The core service: its brain loads the ad slots, broadcasts reach the brain, and the ads are
 * reloaded at most every two hours.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    @Test
    public void loadsAdsReloadsOnBroadcastsAndRestartsItself() {
        Application app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand.
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AdViewManager.getInstance().getView(app, null, 0));
        assertNotNull(AdViewManager.getInstance().getView(app, null, 1));
        assertNull(AdViewManager.getInstance().getView(app, null, 2));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // ADS_UPDATE_TIME is read by its raw key because the test compares the stored time itself;
        // a value above zero shows the broadcast caused a reload.
        long refreshed = VSPref.getLong(app, "ADS_UPDATE_TIME");
        assertTrue(refreshed > 0);
        // a second broadcast within two hours does not reload
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refreshed, VSPref.getLong(app, "ADS_UPDATE_TIME"));

        // Services started during setup are cleared, so the next started service can only be the
        // one destroy issues.
        shadowOf(app).clearStartedServices();
        service.destroy();
        assertNull(AdViewManager.getInstance().getView(app, null, 0));
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), restart.getComponent().getClassName());
    }
}
