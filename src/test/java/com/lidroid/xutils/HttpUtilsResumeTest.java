/*
 * Checks resumable downloads against an in-process HTTP server that serves a fixed 100000-byte
 * body and honours open-ended Range requests. Each test seeds the target file, starts the download
 * and pumps the main looper until the callback records a success or a failure. The server thread
 * saves the Range header it received, so the test can assert exactly what the client asked for.
 */
package com.lidroid.xutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The xUtils stand-in's download against a local server that honours Range: a partial file is
 * continued, and a complete one gets the 416 answer DownloadCallback treats as finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsResumeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] content = new byte[100000];
    private HttpServer server;
    /**
     * Written on the server's handler thread and read by the test thread, so it is volatile.
     */
    private volatile String rangeHeader;
    private String url;

    @Before
    public void startServer() throws IOException {
        for (int i = 0; i < content.length; i++) {
            // Byte i is i*31+7 truncated to a byte, e.g. 7, 38, 69, so the data repeats every 256
            // bytes. A resume at an offset wrong by anything but a multiple of 256 changes bytes
            // and fails the array comparison.
            content[i] = (byte) (i * 31 + 7);
        }
        // Port 0 lets the system pick a free port, which the url line reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                rangeHeader = exchange.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (rangeHeader != null) {
                    // Only the form "bytes=N-" is parsed: "bytes=40000-" loses its prefix and
                    // trailing dash, leaving 40000.
                    from = Integer.parseInt(rangeHeader.substring("bytes=".length(), rangeHeader.length() - 1));
                }
                if (from >= content.length) {
                    // A start at or past the end, e.g. "bytes=100000-" for a complete file, gets
                    // 416; the length -1 means no body is sent.
                    exchange.sendResponseHeaders(416, -1);
                    exchange.close();
                    return;
                }
                if (rangeHeader != null) {
                    exchange.getResponseHeaders().add("Content-Range",
                            "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
                }
                // The length is the remaining bytes. A start at 40000 sends 60000 bytes with 206
                // and Content-Range "bytes 40000-99999/100000"; without Range the whole body goes
                // out with 200.
                exchange.sendResponseHeaders(rangeHeader != null ? 206 : 200, content.length - from);
                OutputStream body = exchange.getResponseBody();
                body.write(content, from, content.length - from);
                body.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void resumesPartialFileWithRangeRequest() throws Exception {
        File target = new File(tmp.getRoot(), "downloads/app1");
        target.getParentFile().mkdirs();
        FileOutputStream partial = new FileOutputStream(target);
        partial.write(content, 0, 40000);
        partial.close();

        Recorder recorder = new Recorder();
        HttpUtils http = new HttpUtils();
        http.configRequestThreadPoolSize(3);
        HttpHandler<File> handler =
                http.download(url, target.getPath(), true, true, recorder);
        waitForEnd(recorder);

        // The request must ask for exactly the bytes after the 40000 already on disk.
        assertEquals("bytes=40000-", rangeHeader);
        assertNull(recorder.failure);
        assertTrue(recorder.started);
        // The result has the same path, so the file was continued in place and not written under
        // another name.
        assertEquals(target.getPath(), recorder.result.getPath());
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        // Progress counts the bytes already on disk: both values reach 100000, not the 60000 sent.
        assertEquals(content.length, recorder.lastCurrent);
        assertEquals(content.length, recorder.lastTotal);
        assertEquals(HttpHandler.State.SUCCESS, handler.getState());
    }

    @Test
    public void completeFileGetsTheAlreadyDownloadedFailure() throws Exception {
        File target = new File(tmp.getRoot(), "app2");
        Files.write(target.toPath(), content);

        Recorder recorder = new Recorder();
        new HttpUtils().download(url, target.getPath(), true, true, recorder);
        waitForEnd(recorder);

        // The whole file is present, so the client asks to start at its end and the server answers
        // 416.
        assertEquals("bytes=" + content.length + "-", rangeHeader);
        assertEquals(416, recorder.failure.getExceptionCode());
        assertTrue(recorder.failureMsg.contains("maybe the file has downloaded completely"));
        // The 416 answer leaves the complete file untouched.
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }

    private static void waitForEnd(Recorder recorder) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Each round runs the tasks posted to the Robolectric main looper, where the callbacks
        // arrive, then sleeps so the download thread can progress; the deadline is 10 s of wall
        // time.
        while (recorder.result == null && recorder.failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no result within 10 s", recorder.result != null || recorder.failure != null);
    }

    private static final class Recorder extends RequestCallBack<File> {
        boolean started;
        long lastTotal;
        long lastCurrent;
        File result;
        HttpException failure;
        String failureMsg;

        @Override
        public void onStart() {
            // Fails unless onStart is called on the main thread.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            started = true;
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            lastTotal = total;
            lastCurrent = current;
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            result = responseInfo.result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            failure = error;
            failureMsg = msg;
        }
    }
}
