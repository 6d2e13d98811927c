/*
 * Drives CheckUpdateService.onHandleIntent on a worker thread, as an IntentService would.
 * Meanwhile the test thread idles the main looper so the service's answer can be delivered, and
 * the helpers then read the notifications posted to the shadow NotificationManager. Each test runs
 * between a MarketServer start and stop. The check helper can hold service.lock while starting the
 * worker, which keeps the worker out of its synchronized wait until the answer has already posted
 * a notification. The extra_objid of a notification's last content Intent tells which app it
 * opens.
 */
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

    /**
     * Returns every notification posted so far in the current test, so counts taken across several
     * checks accumulate.
     */
    private static List<Notification> posted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Runs the check on a worker thread, as the IntentService does, while the main looper delivers
     * the answer; with answerFirst the answer is handled before the worker can reach its wait.
     */
    private List<Notification> check(String packageName, String versionCode, boolean answerFirst) throws InterruptedException {
        // setupService runs onCreate first, so whatever the service sets up there exists before
        // the worker calls onHandleIntent.
        final CheckUpdateService service = Robolectric.setupService(CheckUpdateService.class);
        final Intent intent = new Intent().putExtra("packageName", packageName)
                .putExtra("versionCode", versionCode).putExtra("versionName", "1.2.0");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                service.onHandleIntent(intent);
            }
        });
        // A daemon thread cannot keep the JVM running if the worker stays blocked after a failed
        // test.
        worker.setDaemon(true);
        if (answerFirst) {
            int before = posted().size();
            // While this thread holds the lock, the worker cannot enter its wait, yet idling the
            // looper lets the answer be handled. The loop ends when the notification count grows
            // or after 500 tries of 10 ms, about five seconds.
            synchronized (service.lock) {
                worker.start();
                for (int i = 0; i < 500 && posted().size() == before; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        } else {
            worker.start();
        }
        // Posted work runs only when the test idles the main looper, so it is idled by hand until
        // the worker ends, giving the worker about five seconds.
        for (int i = 0; i < 500 && worker.isAlive(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(worker.isAlive());
        return posted();
    }

    private static String opened(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // Taking the last saved Intent picks the one launched on top when the PendingIntent was
        // built from several Intents.
        return intents[intents.length - 1].getStringExtra("extra_objid");
    }

    @Test
    public void aNewerVersionIsAnnouncedAndOpensItsDetailPage() throws InterruptedException {
        // Version code 10 is below what the server reports for this package; the next test shows
        // 12 equals it and posts nothing.
        List<Notification> posted = check("com.example.notes", "10", false);
        assertEquals(1, posted.size());
        assertEquals("com.example.notes", opened(posted.get(0)));
    }

    @Test
    public void anEqualVersionPostsNothing() throws InterruptedException {
        assertEquals(0, check("com.example.notes", "12", false).size());
    }

    @Test
    public void twoAnnouncementsEachOpenTheirOwnAppEvenWhenAnsweredBeforeTheWait() throws InterruptedException {
        // The first announcement is answered before its worker waits. Both notifications must
        // still open their own package, not the one announced later.
        check("com.example.notes", "10", true);
        List<Notification> posted = check("com.example.chess", "1", false);
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            // The title tells the two notifications apart: a title containing Chess must open the
            // chess package, and any other title must open notes.
            String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            assertEquals(title, title.contains("Chess") ? "com.example.chess" : "com.example.notes", opened(notification));
        }
    }
}
