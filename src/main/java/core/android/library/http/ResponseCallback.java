package core.android.library.http;

/**
 * Result of a request, delivered on the main thread: the response body, or a message telling why
 * no body came back.
 */
public interface ResponseCallback {

	void onSuccess(String body);

	/**
	 * error is an "HTTP code message" line or the exception's toString.
	 */
	void onFailure(String error);
}
