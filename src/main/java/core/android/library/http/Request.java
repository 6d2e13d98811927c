package core.android.library.http;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * One request, built by chained calls and started by execute(). Without an explicit method (from
 * HttpClient.newRequest()) it is a POST when form parameters are set and a GET otherwise. The
 * callback is optional; without one the response is dropped.
 */
public class Request {
	final HttpClient client;
	final String method;
	/**
	 * These fields are set before execute(). The executor hand-off makes them visible to the
	 * worker, so changes made after execute() may be missed.
	 */
	String url;
	Context context;
	Map<String, String> params;
	Map<String, String> headers;
	ResponseCallback callback;
	CachePolicy cachePolicy = CachePolicy.NoCache;
	Object tag;
	/**
	 * Volatile because cancel() runs on a different thread from the worker.
	 */
	volatile boolean cancelled;
	volatile HttpURLConnection connection;

	Request(HttpClient client, String method) {
		this.client = client;
		this.method = method;
	}

	public Request url(String url) {
		this.url = url;
		return this;
	}

	/**
	 * Its application context locates the cache; without one the context given to
	 * HttpClient.init is used.
	 */
	public Request context(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * Form parameters, sent url-encoded in a POST body.
	 */
	public Request params(Map<String, String> params) {
		this.params = params;
		return this;
	}

	/**
	 * Extra request headers; null adds none.
	 */
	public Request headers(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}

	public Request callback(ResponseCallback callback) {
		this.callback = callback;
		return this;
	}

	public Request cachePolicy(CachePolicy cachePolicy) {
		this.cachePolicy = cachePolicy;
		return this;
	}

	/**
	 * Marks the request with an object of the caller's choosing.
	 */
	public Request setTag(Object tag) {
		this.tag = tag;
		return this;
	}

	/**
	 * An explicit method wins. A "GET" request stays a GET even with params, and those params are
	 * then not sent.
	 */
	boolean isPost() {
		if (method != null) {
			return "POST".equals(method);
		}
		return params != null;
	}

	/**
	 * Runs the request on a worker thread; the callback is called on the main thread.
	 */
	public Request execute() {
		// Calling this twice queues the same request twice.
		client.enqueue(this);
		return this;
	}

	/**
	 * Drops the connection if one is open; the callback is not called after this.
	 */
	public void cancel() {
		// The flag is set before the connection is read; HttpClient.perform relies on this order.
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}
}
