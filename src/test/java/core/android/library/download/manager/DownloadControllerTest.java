/*
 * Runs real downloads through the shared DownloadController against a MarketServer and local
 * HttpServers. A created DownloadHandleService stores the records through the download provider
 * and sends statistics back to the server. The observer added in setUp appends every packed state
 * per objid, and callbacks arrive on the main thread. Tests therefore poll those lists while
 * idling the main looper, unpacking them with DownloadStateUtil: 2 while running, 3 when paused, 4
 * on failure or cancel, 5 when finished and 6 after delete. tearDown removes the observer,
 * destroys the service, drains the background thread and stops the server, in that order.
 */
package core.android.library.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.preference.VSPref;
import core.android.business.service.DownloadHandleService;
import core.android.library.data.VSCommonItem;
import core.android.library.download.loader.DownloadContract;
import core.android.library.download.loader.DownloadDbUtils;
import core.android.library.download.loader.DownloadInfo;
import core.android.library.paths.AppPaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import market.MarketServer;
import market.Received;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Downloads through DownloadController and the xUtils stand-in, with DownloadHandleService
 * keeping the records and posting the download statistics.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DownloadControllerTest {

    private MarketServer server;
    private Context context;
    private ServiceController<DownloadHandleService> service;
    /**
     * getInstance hands back one shared controller, so each test here uses its own objid and only
     * the observer is added and removed per test.
     */
    private final DownloadController controller = DownloadController.getInstance();
    /** Packed states each objid went through, as DownloadObserver saw them. */
    private final Map<String, List<Integer>> states = new ConcurrentHashMap<String, List<Integer>>();
    private final DownloadObserver observer = new DownloadObserver() {
        @Override
        public void onStateChanged(String objid, int state) {
            // Every state change must arrive on the main thread. The lists are still concurrent
            // because the polling helpers read them from the test thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            if (!states.containsKey(objid)) {
                states.put(objid, new CopyOnWriteArrayList<Integer>());
            }
            states.get(objid).add(state);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        context = RuntimeEnvironment.getApplication();
        // The service is only created, not started; tests that need stored records read back call
        // startCommand themselves.
        service = Robolectric.buildService(DownloadHandleService.class).create();
        controller.addObserver(observer);
    }

    @After
    public void tearDown() throws Exception {
        controller.removeObserver(observer);
        service.destroy();
        // an install the service handed to the shared loader thread must not run between tests,
        // where the package manager it calls has no application
        final CountDownLatch drained = new CountDownLatch(1);
        // The latch counts down only when this empty task runs, after the work queued before it on
        // that background thread. The test therefore waits up to 20 seconds for the queue to
        // drain.
        ThreadHelper.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                drained.countDown();
            }
        });
        assertTrue(drained.await(20, TimeUnit.SECONDS));
        server.stop();
    }

    private static VSCommonItem item(String objid, String url) {
        VSCommonItem item = new VSCommonItem();
        // objid also names the file in the download dir, as the tests below show by opening new
        // File(AppPaths.getDownloadDir(), objid).
        item.objid = objid;
        item.title = objid;
        item.download_url = url;
        item.item_type = 0;
        return item;
    }

    private int lastState(String objid) {
        List<Integer> list = states.get(objid);
        // Returns -1 when nothing has been seen yet, which no awaited state equals; otherwise it
        // unpacks only the state of the last value and drops its progress.
        return list == null || list.isEmpty() ? -1 : DownloadStateUtil.getState(list.get(list.size() - 1));
    }

    /**
     * Polls every 20 ms for up to 20 seconds, idling the main looper between tries so posted
     * observer calls and service work can run. A condition that throws ends the wait with that
     * exception.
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

    private void waitForState(final String objid, final int state) throws Exception {
        waitFor(objid + " state " + state, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastState(objid) == state;
            }
        });
    }

    private String statusPosted(String objid, String status) throws Exception {
        // Each download_status request carries its fields as JSON in the data parameter. The first
        // one whose obj_id and status both match is returned as text, otherwise null.
        for (Received r : server.received("download_status")) {
            JSONObject data = new JSONObject(r.params.get("data"));
            if (objid.equals(data.optString("obj_id")) && status.equals(data.optString("status"))) {
                return data.toString();
            }
        }
        return null;
    }

    @Test
    public void downloadFromServerLandsInDownloadFolderAndIsStored() throws Exception {
        final String objid = "com.example.notes";
        controller.download(item(objid, "http://files.example/apk/com.example.notes.apk"));
        // The wait is for the last state to reach 5, finished, before any file is checked.
        waitForState(objid, 5);

        File file = new File(AppPaths.getDownloadDir(), objid);
        // Opening the file as a zip and finding AndroidManifest.xml shows the whole archive was
        // written, central directory included.
        ZipFile apk = new ZipFile(file);
        assertNotNull(apk.getEntry("AndroidManifest.xml"));
        apk.close();
        assertEquals(file.getPath(), controller.getItem(objid).filePath);
        // started, downloading, then finished at 100%
        assertEquals(1, DownloadStateUtil.getState(states.get(objid).get(0)));
        // packState(1, 5) is state 5 at full progress; contains() accepts it anywhere in the list,
        // not only as the last entry.
        assertTrue(states.get(objid).contains(DownloadStateUtil.packState(1, 5)));

        // the finished APK goes to the system installer
        waitFor("the install Intent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the Intent queued so getNextStartedActivity can take it on the next
                // line.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(file), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // the records are written on the service's database thread; a restart reads them back
        // there and hands them to the observers again
        final int seen = states.get(objid).size();
        service.startCommand(0, 2);
        waitFor("the finished record read back", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return states.get(objid).size() > seen;
            }
        });
        // The record read back reports the same packed value as before the restart, state 5 at
        // full progress.
        assertEquals(DownloadStateUtil.packState(1, 5), (int) states.get(objid).get(seen));
        waitFor("start and success statistics", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Statuses 1 and 4 are the start and success statistics. They are sent in the
                // background, so they are polled for rather than checked once.
                return statusPosted(objid, "1") != null && statusPosted(objid, "4") != null;
            }
        });
    }

    @Test
    public void failingUrlReachesFailedStateAndReportsIt() throws Exception {
        String objid = "com.example.missing";
        // The server has no such APK, so the download must end in state 4 and never reach 5.
        controller.download(item(objid, "http://files.example/apk/no.such.app.apk"));
        waitForState(objid, 4);
        final String id = objid;
        waitFor("failure statistics", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return statusPosted(id, "5") != null;
            }
        });
    }

    @Test
    public void deleteRemovesFileAndItem() throws Exception {
        String objid = "com.example.calc";
        controller.download(item(objid, "http://files.example/apk/com.example.calc.apk"));
        waitForState(objid, 5);
        File file = new File(controller.getItem(objid).filePath);
        assertTrue(file.isFile());

        // With true, deleteItem also removes the downloaded file, as the checks below require. The
        // state then becomes 6 and getItem returns null.
        controller.deleteItem(objid, true);
        waitForState(objid, 6);
        assertFalse(file.exists());
        assertNull(controller.getItem(objid));
    }

    /**
     * A local server that sends half of the file and then holds the connection until released; a
     * ranged request gets the rest. The Range header of each request goes to ranges.
     */
    private static HttpServer slowServer(final byte[] content, final CountDownLatch release,
            final List<String> ranges) throws Exception {
        // Integer division: for an odd length, the part sent first is one byte shorter than the
        // rest.
        final int half = content.length / 2;
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a ranged request be served while the first handler is still blocked
        // on release.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                // String.valueOf turns a missing header into the text "null", so ranges gets one
                // entry per request, the first included.
                ranges.add(String.valueOf(range));
                OutputStream out = exchange.getResponseBody();
                try {
                    if (range == null) {
                        // Announcing the full length but sending only half keeps the client
                        // waiting for more instead of seeing a short body.
                        exchange.sendResponseHeaders(200, content.length);
                        out.write(content, 0, half);
                        out.flush();
                        // Blocks this handler thread until the test counts release down; a client
                        // that pauses or cancels meanwhile drops the connection, so the later
                        // write fails.
                        release.await();
                        out.write(content, half, content.length - half);
                    } else {
                        // The header is expected as bytes=N-, and the regex keeps only N; for
                        // example, bytes=1000- gives from 1000.
                        int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
                        // For from 1000 and a 4000-byte file this reads bytes 1000-3999/4000, and
                        // the 206 body then holds the 3000 remaining bytes.
                        exchange.getResponseHeaders().set("Content-Range",
                                "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
                        exchange.sendResponseHeaders(206, content.length - from);
                        out.write(content, from, content.length - from);
                    }
                    out.close();
                } catch (Exception e) {
                    // the paused connection may be gone by now
                } finally {
                    exchange.close();
                }
            }
        });
        slow.start();
        return slow;
    }

    /** A paused download keeps its part on disk and a resume asks for the rest. */
    @Test
    public void pauseKeepsThePartAndResumeFetchesTheRest() throws Exception {
        // 64 * 1024 data bytes plus zip headers, so the file is large enough to split into two
        // parts.
        final byte[] content = storedZip(64 * 1024);
        final int half = content.length / 2;
        final CountDownLatch release = new CountDownLatch(1);
        final List<String> ranges = new CopyOnWriteArrayList<String>();
        HttpServer slow = slowServer(content, release, ranges);
        try {
            final String objid = "slow.download";
            final File file = new File(AppPaths.getDownloadDir(), objid);
            VSCommonItem item = item(objid, "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.apk");
            controller.download(item);
            waitFor("the first half on disk", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Both conditions are required, so the pause below hits a download that is
                    // running and has already written everything sent before release.
                    return file.length() == half && lastState(objid) == 2;
                }
            });

            controller.download(item); // a second click on a running download pauses it
            waitForState(objid, 3);
            controller.download(item); // and a third resumes it
            waitForState(objid, 5);
            // release is counted down only after state 5, so the finished file cannot have come
            // from the first connection; the rest came from the ranged request.
            release.countDown();

            // ranges.get(0) is "null" from the first, unranged request, and the second request
            // must start exactly at the half already on disk.
            assertEquals("bytes=" + half + "-", ranges.get(1));
            // Byte-for-byte equality shows the kept part and the ranged rest were joined with no
            // gap or overlap.
            assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        } finally {
            release.countDown();
            slow.stop(0);
        }
    }

    /** Cancelling or deleting a running download stops it: neither finishes when the rest comes. */
    @Test
    public void cancelAndDeleteStopARunningDownload() throws Exception {
        final byte[] content = storedZip(64 * 1024);
        final CountDownLatch release = new CountDownLatch(1);
        HttpServer slow = slowServer(content, release, new CopyOnWriteArrayList<String>());
        try {
            String base = "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
            final String cancelled = "slow.cancelled";
            final String deleted = "slow.deleted";
            controller.download(item(cancelled, base + "cancelled.apk"));
            controller.download(item(deleted, base + "deleted.apk"));
            waitFor("both halves on disk", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return new File(AppPaths.getDownloadDir(), cancelled).length() == content.length / 2
                            && new File(AppPaths.getDownloadDir(), deleted).length() == content.length / 2
                            && lastState(cancelled) == 2 && lastState(deleted) == 2;
                }
            });

            controller.cancelDownload(cancelled);
            controller.deleteItem(deleted, true);
            release.countDown();
            // There is nothing to wait for here, so the looper is idled 50 times over about a
            // second; any late finish would be reported before the states are read.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The cancelled download ends in state 4 and stays there even though its remaining
            // bytes were released.
            assertEquals(4, lastState(cancelled));
            assertEquals(6, lastState(deleted));
            assertFalse(new File(AppPaths.getDownloadDir(), deleted).exists());
        } finally {
            release.countDown();
            slow.stop(0);
        }
    }

    /**
     * A zip holding one uncompressed entry of the given size. A finished download goes to the
     * installer, which unzips it and deletes a file that is no archive; a zip stays in place.
     */
    private static byte[] storedZip(int size) throws Exception {
        byte[] data = new byte[size];
        for (int i = 0; i < data.length; i++) {
            // A repeating pattern from i * 31 + 7, cut to a byte, so the data varies and a
            // misplaced range shows up in the byte comparison.
            data[i] = (byte) (i * 31 + 7);
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        ZipEntry entry = new ZipEntry("slow/data.bin");
        // ZipOutputStream writes size, compressed size and CRC into the local header for STORED
        // entries, so they must be set before putNextEntry or it throws ZipException.
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(size);
        entry.setCompressedSize(size);
        entry.setCrc(crc.getValue());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** Stored records come back on the next start, paused with their progress, and resume. */
    @Test
    public void reloadFromProviderKeepsProgressAndResumes() throws Exception {
        final String objid = "com.example.flashlight";
        DownloadInfo row = new DownloadInfo();
        row.objid = objid;
        row.title = "Bright Flashlight";
        row.download_url = "http://files.example/apk/com.example.flashlight.apk";
        // packState(0.4f, 2) stores state 2 with progress 0.4, which getProgress later reports as
        // 40.
        row.downloadState = DownloadStateUtil.packState(0.4f, 2);
        DownloadDbUtils.insertRecord(context, row);

        // Starting the service makes it read the stored records and hand them to the controller
        // and its observers.
        service.startCommand(0, 1);
        waitFor("the reloaded item", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return states.containsKey(objid);
            }
        });
        // the first state observers get is the stored one, turned from downloading into paused
        int state = states.get(objid).get(0);
        assertEquals(3, DownloadStateUtil.getState(state));
        assertEquals(40, DownloadStateUtil.getProgress(state));

        // The reloaded item then resumes by itself and reaches 5 with no further download call.
        waitForState(objid, 5);
        assertTrue(new File(AppPaths.getDownloadDir(), objid).isFile());
    }

    /** A write through the provider leaves a cursor from an earlier query readable. */
    @Test
    public void providerWriteKeepsAnEarlierCursorReadable() {
        DownloadInfo row = new DownloadInfo();
        row.objid = "com.example.first";
        DownloadDbUtils.insertRecord(context, row);
        // The cursor is opened before the second insert and read only after it; its count must
        // still be 1, the row for the first objid.
        Cursor cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI, null, "objid = ?",
                new String[] {row.objid}, null);
        // The same DownloadInfo is reused with a new objid, so the second insert writes a
        // different row.
        row.objid = "com.example.second";
        DownloadDbUtils.insertRecord(context, row);
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    /** A failed item counts as not downloading, whatever progress it had made. */
    @Test
    public void failedItemWithProgressIsNotDownloading() {
        DownloadInfo failed = new DownloadInfo();
        failed.objid = "com.example.failedhalf";
        failed.downloadState = DownloadStateUtil.packState(0.5f, 4);
        // reloadItems hands the record straight to the controller; with state 4 and progress 0.5,
        // isDownloading must return false.
        controller.reloadItems(Collections.singletonList(failed));
        assertFalse(controller.isDownloading(failed.objid));
    }

    /** With "Wi-Fi only" on, a mobile connection does not resume reloaded downloads. */
    @Test
    public void wifiOnlyKeepsReloadedItemPausedOnMobile() throws Exception {
        // setUserValue(true) turns the Wi-Fi only switch on before the service reads the stored
        // record.
        VSPref.setUserValue(context, true, VSPref.ONLYWIFIDOWNLOAD);
        final String objid = "com.example.wifionly";
        DownloadInfo row = new DownloadInfo();
        row.objid = objid;
        row.download_url = "http://files.example/apk/com.example.notes.apk";
        row.downloadState = DownloadStateUtil.packState(0.1f, 3);
        DownloadDbUtils.insertRecord(context, row);

        service.startCommand(0, 1);
        waitFor("the reloaded item", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return controller.getItem(objid) != null;
            }
        });
        // Idling for about another 0.4 seconds gives any resume the chance to start before the
        // checks that none did.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // No downloadTask and a state still at 3 together mean the item was never resumed.
        assertNull(controller.getItem(objid).downloadTask);
        assertEquals(3, DownloadStateUtil.getState(controller.getItem(objid).downloadState));
    }

    /**
     * The download list is sorted by start time, other modes by type and then time; equal items
     * compare as equal (sort contract).
     */
    @Test
    public void comparatorOrdersByTimeAndTiesCompareEqual() {
        DownloadInfo early = new DownloadInfo();
        early.timestamp = 1000;
        DownloadInfo late = new DownloadInfo();
        late.timestamp = 2000;
        DownloadInfo sameAsLate = new DownloadInfo();
        sameAsLate.timestamp = 2000;
        // In this mode only the timestamps decide, as the existing description of the download
        // list says.
        DownloadComparator comparator = new DownloadComparator(11);
        assertTrue(comparator.compare(early, late) < 0);
        assertTrue(comparator.compare(late, early) > 0);
        // Equal timestamps must give 0, since Comparator requires sgn(compare(a, b)) ==
        // -sgn(compare(b, a)) and a sort can throw on inconsistent answers.
        assertEquals(0, comparator.compare(late, sameAsLate));
        assertEquals(0, comparator.compare(late, late));

        // other modes sort by type first, then by time
        DownloadComparator byType = new DownloadComparator(12);
        DownloadInfo wallpaper = new DownloadInfo();
        wallpaper.item_type = 1;
        wallpaper.timestamp = 500;
        // late, whose type was never set, sorts before wallpaper of type 1 although its time of
        // 2000 is later than 500, so type decides before time.
        assertTrue(byType.compare(late, wallpaper) < 0);
        assertTrue(byType.compare(wallpaper, late) > 0);
        assertTrue(byType.compare(early, late) < 0);
        assertTrue(byType.compare(late, early) > 0);
        assertEquals(0, byType.compare(late, sameAsLate));
    }
}
