package core.android.library.http;

/**
 * How a request uses the response cache (keyed by url and form parameters).
 */
public enum CachePolicy {
	/** Always from the network; the cache is neither read nor written. */
	NoCache,
	/** A cached response is delivered without asking the network; otherwise fetched and stored. */
	UseCache,
	/**
	 * Always asks the network and stores the answer. When a cached copy and its ETag are held, the
	 * request carries If-None-Match and a 304 delivers the cached copy.
	 */
	Refresh
}
