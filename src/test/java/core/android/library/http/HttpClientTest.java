/*
 * Tests HttpClient against a JDK HttpServer on a free loopback port. Each test builds a request
 * with the fluent builder, runs it, then calls await to pump the Robolectric main looper until the
 * shared callback records an "ok:" or "fail:" string. The server handler counts hits and keeps the
 * method, Content-Type, If-None-Match header and body of the last request. Tests read these to see
 * what went over the wire and whether a cached copy answered instead. setUp calls HttpClient.init
 * only after the server is up and base is known.
 */
package core.android.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
	private HttpServer server;
	private String base;
	/**
	 * JUnit makes a new instance for each test method, so this count starts at zero in every test;
	 * the "body 1" and hits-equals-1 assertions depend on that.
	 */
	private final AtomicInteger hits = new AtomicInteger();
	/**
	 * These are volatile because the server's thread writes them while the test thread reads them
	 * after await.
	 */
	private volatile String lastMethod, lastBody, lastContentType, lastIfNoneMatch;
	private Context context;

	/** What the test callback saw: "ok:<body>" or "fail:<error>". */
	private String result;

	/**
	 * Both methods assert that they run on the main looper thread, so a callback made straight
	 * from a worker thread fails the test.
	 */
	private final ResponseCallback callback = new ResponseCallback() {
		@Override
		public void onSuccess(String body) {
			assertTrue(Looper.getMainLooper().isCurrentThread());
			result = "ok:" + body;
		}

		@Override
		public void onFailure(String error) {
			assertTrue(Looper.getMainLooper().isCurrentThread());
			result = "fail:" + error;
		}
	};

	@Before
	public void setUp() throws IOException {
		context = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The count goes up before the response is built, so the number in the body equals
				// the requests seen so far in this test.
				hits.incrementAndGet();
				lastMethod = exchange.getRequestMethod();
				lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");
				lastIfNoneMatch = exchange.getRequestHeaders().getFirst("If-None-Match");
				// The body is read on every request; for a GET it is an empty string.
				lastBody = read(exchange.getRequestBody());
				String path = exchange.getRequestURI().getPath();
				if (path.equals("/missing")) {
					// The empty body makes send pass -1 as the length, so the 404 goes out with no
					// body.
					send(exchange, 404, "");
				} else if (path.equals("/etag") && "\"v1\"".equals(lastIfNoneMatch)) {
					// -1 means the 304 has no body. close ends the exchange, since no body stream
					// gets closed here.
					exchange.sendResponseHeaders(304, -1);
					exchange.close();
				} else {
					exchange.getResponseHeaders().set("ETag", "\"v1\"");
					// The body echoes the hit count and the URI, e.g. the second request to
					// /list?page=1 gives "body 2 /list?page=1". Tests use it to tell a fresh
					// answer from a stored one.
					send(exchange, 200, "body " + hits.get() + " " + exchange.getRequestURI());
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		HttpClient.init(context);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void getDeliversBodyOnMainThread() {
		HttpClient.getInstance().newRequest().url(base + "/list?page=1").callback(callback).execute();
		await();
		assertEquals("ok:body 1 /list?page=1", result);
		assertEquals("GET", lastMethod);
	}

	@Test
	public void newRequestWithParamsPostsUrlEncodedForm() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", "{\"a\":\"b c&d\"}");
		// No method is chosen, yet the test expects a POST because params are set.
		HttpClient.getInstance().newRequest().url(base + "/stat").context(context).params(params)
				.callback(callback).cachePolicy(CachePolicy.NoCache).execute();
		await();
		assertEquals("POST", lastMethod);
		assertTrue(lastContentType.startsWith("application/x-www-form-urlencoded"));
		// Worked encoding: { becomes %7B, " becomes %22, : becomes %3A, space becomes +, & becomes
		// %26 and } becomes %7D. A raw & would split the field in two.
		assertEquals("data=%7B%22a%22%3A%22b+c%26d%22%7D", lastBody);
		assertTrue(result.startsWith("ok:"));
	}

	@Test
	public void useCacheServesStoredCopyAndRefreshRevalidatesWithETag() {
		String url = base + "/etag";
		// There is no stored copy yet, so this is hit 1, and its response carries ETag "v1".
		HttpClient.getInstance().get().url(url).callback(callback).cachePolicy(CachePolicy.UseCache).execute();
		await();
		assertEquals("ok:body 1 /etag", result);

		HttpClient.getInstance().get().url(url).callback(callback).cachePolicy(CachePolicy.UseCache).execute();
		await();
		// The second UseCache call is served from the stored copy: the body is unchanged and the
		// server count stays at 1.
		assertEquals("ok:body 1 /etag", result);
		assertEquals(1, hits.get());

		HttpClient.getInstance().get().url(url).callback(callback).cachePolicy(CachePolicy.Refresh).execute();
		await();
		// Refresh reaches the server as hit 2 and sends the stored ETag. The server answers 304,
		// and the callback still gets the stored "body 1".
		assertEquals(2, hits.get());
		assertEquals("\"v1\"", lastIfNoneMatch);
		assertEquals("ok:body 1 /etag", result);

		// NoCache neither reads the copy nor sends the ETag.
		HttpClient.getInstance().get().url(url).callback(callback).cachePolicy(CachePolicy.NoCache).execute();
		await();
		assertNull(lastIfNoneMatch);
		// The NoCache fetch is hit 3 and gets a fresh 200 body.
		assertEquals("ok:body 3 /etag", result);
	}

	@Test
	public void errorStatusAndUnreachableHostReachOnFailure() throws Exception {
		HttpClient.getInstance().newRequest().url(base + "/missing").callback(callback).execute();
		await();
		// The failure text is passed as the assertion message, so a mismatch shows what arrived.
		assertTrue(result, result.startsWith("fail:HTTP 404"));

		// Binding and then closing a socket gives a loopback port with no listener, so this
		// request fails at connect time and not by status.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		HttpClient.getInstance().newRequest().url("http://127.0.0.1:" + closed.getLocalPort() + "/").callback(callback).execute();
		await();
		assertTrue(result, result.startsWith("fail:"));
	}

	@Test
	public void cancelledRequestGetsNoCallback() throws Exception {
		Request request = HttpClient.getInstance().get().url(base + "/list").callback(callback).execute();
		// cancel comes before the main looper is ever idled, so nothing the worker posted can have
		// run yet.
		request.cancel();
		// The sleep gives the worker time to finish; idling then runs anything it posted, and
		// result must still be null.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(result);
	}

	/** Runs the main looper until the worker thread's result has been delivered. */
	private void await() {
		// result is cleared first so the value from an earlier request in the same test cannot end
		// the wait.
		result = null;
		// The wait is capped at 10 s, after which the assertion below fails with "no callback".
		long end = System.currentTimeMillis() + 10000;
		while (result == null && System.currentTimeMillis() < end) {
			// Each pass runs whatever the worker has posted to the main looper so far. The sleep
			// between passes lets the worker thread progress.
			shadowOf(Looper.getMainLooper()).idle();
			if (result == null) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		assertTrue("no callback", result != null);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static void send(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		// HttpExchange reads 0 as a chunked body of unknown length, so an empty body must be sent
		// with -1 instead.
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
