package core.android.library.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ETags of the responses held in the cache, by cache key, kept in shared preferences so they
 * outlive the process as the cached bodies do.
 */
public class ETagCache {
	private static ETagCache instance;
	private final SharedPreferences prefs;

	private ETagCache(Context context) {
		prefs = context.getSharedPreferences("http_etag", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized, so concurrent first calls still build only one instance. The application
	 * context is kept so no activity is held.
	 */
	public static synchronized ETagCache getInstance(Context context) {
		if (instance == null) {
			instance = new ETagCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * @return the ETag stored under key, or null
	 */
	public String get(String key) {
		return prefs.getString(key, null);
	}

	/**
	 * A null eTag removes the entry, so a body stored without one is never revalidated with an
	 * older tag.
	 */
	public void put(String key, String eTag) {
		if (eTag == null) {
			// apply writes to disk later, but the in-memory value changes at once, so the next get
			// already sees it.
			prefs.edit().remove(key).apply();
		} else {
			prefs.edit().putString(key, eTag).apply();
		}
	}
}
