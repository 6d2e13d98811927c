/*
 * Sends one tracking event to a local server and checks the query string that server receives. The
 * handler passes the raw query to the test thread through a one-slot queue and answers 204 with no
 * body.
 */
package com.ralnovik.android.trackping.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ralnovik.android.trackping.config.TrackingConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tracking ping: the caller's URL with its parameters, the configured ids and the device
 * fields, fetched in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void sendEventFetchesTheUrlWithIdsAndDeviceFields() throws Exception {
        final BlockingQueue<String> queries = new ArrayBlockingQueue<String>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // offer never blocks the server thread; if the slot is already full, a second
                // request's query is dropped.
                queries.offer(exchange.getRequestURI().getRawQuery());
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
            // The two ids set here are the aid and sid values asserted below.
            TrackingConfig.getInstance().configure("app7", "src3");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("ev", "open home");

            EventTracker.sendEvent(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/t?x=1", params);

            // Waits up to 10 s for the request made in the background.
            String query = queries.poll(10, TimeUnit.SECONDS);
            // The caller's own query stays first, and the added fields follow after "&". The query
            // is the assertion message, so a failure shows it whole.
            assertTrue(query, query.startsWith("x=1&"));
            // The space in "open home" is percent-encoded as %20, not +.
            assertTrue(query, query.contains("ev=open%20home&"));
            // Each check ends with "&", so each field must match whole and be followed by another
            // field.
            assertTrue(query, query.contains("aid=app7&") && query.contains("sid=src3&"));
            assertTrue(query, query.contains("sv=1.4&") && query.contains("pk=com.pellarel.market.lite&"));
        } finally {
            server.stop(0);
        }
    }
}
