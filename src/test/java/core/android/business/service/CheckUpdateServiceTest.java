package core.android.business.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import market.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckUpdateServiceTest {

    private MarketServer server;

    @Before
    public void startServer() throws Exception {
        server = MarketServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the check on a worker thread, as the IntentService does, while the main looper delivers the answer. */
    private List<Notification> check(String versionCode) throws InterruptedException {
        final CheckUpdateService service = Robolectric.setupService(CheckUpdateService.class);
        final Intent intent = new Intent().putExtra("packageName", "com.example.notes")
                .putExtra("versionCode", versionCode).putExtra("versionName", "1.2.0");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                service.onHandleIntent(intent);
            }
        });
        worker.start();
        for (int i = 0; i < 500 && worker.isAlive(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(worker.isAlive());
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aNewerVersionIsAnnouncedAndOpensItsDetailPage() throws InterruptedException {
        List<Notification> posted = check("10");
        assertEquals(1, posted.size());
        Intent[] intents = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent open = intents[intents.length - 1];
        assertEquals("com.example.notes", open.getStringExtra("extra_objid"));
    }

    @Test
    public void anEqualVersionPostsNothing() throws InterruptedException {
        assertEquals(0, check("12").size());
    }
}
