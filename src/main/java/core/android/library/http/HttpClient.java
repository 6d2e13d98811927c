package core.android.library.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import core.android.library.bus.BusManager;
import core.android.library.transfer.KeyValue;
import core.android.library.util.StringUtil;

/**
 * HTTP client over HttpURLConnection. Requests run on a pool of worker threads and their callbacks
 * on the main thread. Responses for UseCache and Refresh requests are kept as files under the
 * app's cache dir ("http"), with their ETags in ETagCache.
 */
public class HttpClient {
	private static HttpClient instance;

	private final ExecutorService executor;
	private final Handler mainHandler;
	private Context appContext;

	private HttpClient() {
		// A cached pool starts a thread per concurrent request and reuses idle ones. Daemon
		// threads do not keep the process alive.
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "HttpClient");
				thread.setDaemon(true);
				return thread;
			}
		});
		// Bound to the main looper, so callbacks run on the UI thread whichever thread builds the
		// client.
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public static synchronized HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	/**
	 * Keeps the application context, which locates the cache for requests given no context.
	 */
	public static void init(Context context) {
		// Without init, requests that carry no context of their own are never cached.
		getInstance().appContext = context.getApplicationContext();
	}

	/**
	 * A POST if form parameters are set, else a GET.
	 */
	public Request newRequest() {
		return new Request(this, null);
	}

	public Request get() {
		return new Request(this, "GET");
	}

	public Request post() {
		return new Request(this, "POST");
	}

	void enqueue(final Request request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				perform(request);
			}
		});
	}

	private void perform(Request request) {
		HttpURLConnection conn = null;
		try {
			String body = null;
			if (request.isPost() && request.params != null) {
				body = encodeForm(request.params);
			}
			// The request's own context takes precedence over the one from init.
			Context context = request.context != null ? request.context.getApplicationContext() : appContext;
			// The cache is keyed by url and form body; without a context there is no cache.
			String key = null;
			File cacheFile = null;
			if (request.cachePolicy != CachePolicy.NoCache && context != null) {
				// For example, a POST of a=1 to u is keyed on "u\na=1", and a GET of u on "u"
				// alone.
				key = StringUtil.toKey(body == null ? request.url : request.url + "\n" + body);
				cacheFile = new File(new File(context.getCacheDir(), "http"), key);
			}
			String cached = null;
			if (cacheFile != null && cacheFile.isFile()) {
				cached = readText(new FileInputStream(cacheFile));
			}
			if (request.cachePolicy == CachePolicy.UseCache && cached != null) {
				deliver(request, true, cached);
				return;
			}
			String eTag = null;
			if (request.cachePolicy == CachePolicy.Refresh && cached != null) {
				// Without a cached body no ETag is sent, since a 304 would leave nothing to
				// deliver.
				eTag = ETagCache.getInstance(context).get(key);
			}

			conn = (HttpURLConnection) new URL(request.url).openConnection();
			// The connection is published before the flag is read, and cancel sets the flag before
			// reading the connection. So either cancel disconnects this connection or this check
			// sees the flag.
			request.connection = conn;
			if (request.cancelled) {
				return;
			}
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// The platform's own response cache is off; the only caching is the file cache here.
			conn.setUseCaches(false);
			conn.setRequestMethod(request.isPost() ? "POST" : "GET");
			if (request.headers != null) {
				for (Map.Entry<String, String> header : request.headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (eTag != null) {
				conn.setRequestProperty("If-None-Match", eTag);
			}
			if (request.isPost()) {
				byte[] data = (body == null ? "" : body).getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length streaming sets Content-Length and sends the body without buffering
				// it internally.
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(data);
				} finally {
					out.close();
				}
			}

			int code = conn.getResponseCode();
			// A 304 counts only when an ETag was sent. Otherwise it falls through to the failure
			// branch.
			if (code == HttpURLConnection.HTTP_NOT_MODIFIED && eTag != null) {
				deliver(request, true, cached);
			} else if (code >= 200 && code < 300) {
				String text = readText(conn.getInputStream());
				if (cacheFile != null) {
					// A cache that cannot be written costs only the next request's cache hit.
					try {
						writeText(cacheFile, text);
						// The ETag is stored only after the body is written, so if the write fails
						// the old body and its old ETag stay paired.
						ETagCache.getInstance(context).put(key, conn.getHeaderField("ETag"));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				deliver(request, true, text);
			} else {
				deliver(request, false, "HTTP " + code + " " + conn.getResponseMessage());
			}
		} catch (Exception e) {
			// Any exception ends here as a failure, including the one a cancel's disconnect
			// causes. deliver then drops it for a cancelled request.
			deliver(request, false, e.toString());
		} finally {
			if (conn != null) {
				// This runs on every exit. conn is still null on cache hits.
				conn.disconnect();
			}
		}
	}

	/**
	 * Posts the result to the main thread, where a cancelled request's callback is skipped. A
	 * failure also goes to the bus as a KeyValue (key the message, value the url); requests with no
	 * callback ignore their result, so an exception report that fails reports nothing again.
	 */
	private void deliver(final Request request, final boolean success, final String result) {
		if (request.callback == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Checked again because cancel may come after the worker finished but before this
				// runs.
				if (request.cancelled) {
					return;
				}
				if (success) {
					request.callback.onSuccess(result);
				} else {
					KeyValue error = new KeyValue();
					error.key = result;
					error.value = request.url;
					BusManager.getInstance().post(error);
					request.callback.onFailure(result);
				}
			}
		});
	}

	/**
	 * name=value pairs joined by '&', both url-encoded in UTF-8; a null value is sent empty.
	 */
	private static String encodeForm(Map<String, String> params) throws IOException {
		// For example, {q: "a b", n: null} encodes as q=a+b&n=, in the map's own iteration order.
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			String value = param.getValue();
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		}
		return form.toString();
	}

	private static String readText(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the response declares.
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Written to a temporary file first and renamed, so a reader never sees half a response.
	 */
	private static void writeText(File file, String text) throws IOException {
		File dir = file.getParentFile();
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		File tmp = new File(dir, file.getName() + ".tmp");
		OutputStream out = new FileOutputStream(tmp);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("cannot rename " + tmp);
		}
	}
}
