/*
 * Runs the statistics reporters and StatisticManager's file upload against MarketServer, which
 * keeps every received request by endpoint. Reports arrive asynchronously, so waitFor pumps the
 * main looper and polls a condition for up to 20 s. The helper only builds on it: it waits for an
 * endpoint's first request, asserts exactly one arrived, and parses its data field as JSON. The
 * upload tests write events into VSStatisticData under the files dir. They check that the file is
 * deleted after a successful upload and kept, with a .txtlog.txt file beside it, when the host
 * cannot be reached.
 */
package core.android.library.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import core.android.library.util.PrefsStore;

import market.MarketServer;
import market.Received;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The statistics reporters and the event-file upload, against the stand-in statistics server.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * The server is started fresh in setUp and stopped in tearDown for each test.
     */
    private MarketServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks the condition before each pass and fails after 20 s. Between checks it runs posted
     * main looper work and sleeps 20 ms so background threads can progress.
     */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * It waits only for the first request, then asserts the count is exactly 1. A duplicate that
     * arrived meanwhile fails the test; one arriving later is not seen.
     */
    private JSONObject only(final String endpoint) throws Exception {
        waitFor(endpoint, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.received(endpoint).isEmpty();
            }
        });
        List<Received> list = server.received(endpoint);
        assertEquals(1, list.size());
        // The report payload is the JSON string in the form field named data.
        return new JSONObject(list.get(0).params.get("data"));
    }

    @Test
    public void reportersPostToTheirEndpoints() throws Exception {
        AdsStats.reportAdsStat(context, "P0", "A4");
        SimpleStatReporter.sendEvent(context, "C1");
        UserActiveStats.reportActive(context, 1, true);
        // The message comes back as msg and the last argument as app_vc.
        DownloadStats.reportFailure(context, "com.example.notes", "timeout", "com.pellarel.market.lite", null, false, false, 12);

        JSONObject ads = only("ads_stat");
        assertEquals("P0", ads.getString("page"));
        assertEquals("A4", ads.getString("event"));
        assertEquals("C1", only("simple_stat").getString("event"));
        assertEquals(1, only("user_active").getInt("source"));
        JSONObject download = only("download_status");
        assertEquals("com.example.notes", download.getString("obj_id"));
        assertEquals(5, download.getInt("status"));
        assertEquals("timeout", download.getString("msg"));
        assertEquals(12, download.getInt("app_vc"));
    }

    /** Source -1 sends only the reports that are due: here the floating window's was confirmed today. */
    @Test
    public void bothSourcesSendOnlyTheDueReport() throws Exception {
        // The saved date is the day-of-year number as a string, e.g. "45" for the 45th day of the
        // year. Only the floating window keys are set here.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        PrefsStore.setString(context, "floatingwindow_key_date", today);
        PrefsStore.setBoolean(context, "floatingwindow_key_isactive", false);

        UserActiveStats.reportActive(context, -1, true);
        // The home report counts as confirmed once home_key_isactive reads false, and the wait
        // ends there.
        waitFor("the home report confirmed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !PrefsStore.getBoolean(context, "home_key_isactive");
            }
        });
        // About 0.5 s more of looper passes (25 × 20 ms) gives a stray floating window report time
        // to arrive, so the single-request check in only can catch it.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, only("user_active").getInt("source"));
    }

    private File[] eventFiles() {
        // listFiles returns null when the directory does not exist, and that is mapped to an empty
        // array.
        File[] files = new File(context.getFilesDir(), "VSStatisticData").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void uploadDeletesTheFileWhenTheServerAnswersErrorZero() throws Exception {
        StatisticManager.recordEvent(context, "E2", "A1", "B14");
        // flushEvents writes the buffered event out, and exactly one file is expected afterwards.
        StatisticManager.flushEvents(context);
        assertEquals(1, eventFiles().length);

        StatisticManager.uploadPendingFiles(context);
        waitFor("the file deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return eventFiles().length == 0;
            }
        });
        List<Received> uploads = server.received("user_action_file");
        assertEquals(1, uploads.size());
        // The part named file is split into lines. The first is a JSON header holding the project,
        // and the last is the newest recorded event.
        String[] lines = uploads.get(0).files.get("file").text().split("\n");
        // events other tests left in the manager's static buffer may come first
        assertEquals(AppConfig.project, new JSONObject(lines[0]).getString("project"));
        // Worked trace: recordEvent(E2, A1, B14) gives a line ending ",B14,E2,A1", so the third
        // argument comes first and the first two follow in order.
        assertTrue(lines[lines.length - 1], lines[lines.length - 1].endsWith(",B14,E2,A1"));
    }

    @Test
    public void uploadKeepsTheFileWhenItFails() throws Exception {
        StatisticManager.recordEvent(context, "E1", "A3", "B1");
        StatisticManager.flushEvents(context);
        // the statistics host is unreachable: the proxy points at a closed port
        ServerSocket closed = new ServerSocket(0);
        String port = String.valueOf(closed.getLocalPort());
        closed.close();
        System.setProperty("http.proxyPort", port);

        StatisticManager.uploadPendingFiles(context);
        // A file ending in .txtlog.txt is taken as the sign that the upload failed.
        waitFor("the failure log", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (File f : eventFiles()) {
                    if (f.getName().endsWith(".txtlog.txt")) {
                        return true;
                    }
                }
                return false;
            }
        });
        int dataFiles = 0;
        for (File f : eventFiles()) {
            // Counts names of exactly 17 characters ending in .txt; the test expects the one data
            // file to remain after the failed upload.
            if (f.getName().length() == 17 && f.getName().endsWith(".txt")) {
                dataFiles++;
            }
        }
        assertEquals(1, dataFiles);
        // the failure goes to the analytics SDK with its message
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsSdk")) {
            // The |= keeps tracked true once any log line under the tag starts with the V_A_F_F
            // event and its msg map.
            tracked |= item.msg.startsWith("event V_A_F_F {msg=");
        }
        assertTrue(tracked);
    }
}
