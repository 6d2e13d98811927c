/*
 * Loads a paged list over HTTP into a PagedListData model and reports the outcome to the listener.
 * load() picks refresh, first-page or next-page handling by load type and builds a page URL.
 * startRequest() then issues a GET or POST with a cache policy that follows from the load type. A
 * LoadCallback is created per request; it and its chained tasks read this object's package-private
 * timing fields, loading flag, TAG and parseData(). Together they parse off the UI thread, copy
 * the result into the model and notify the listener on the UI thread.
 */
package core.android.business.generic.recycler.data.loader;

import core.android.business.generic.recycler.data.model.PagedListData;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.data.VSListData;
import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;
import core.android.library.http.Request;
import core.android.library.http.ResponseCallback;
import core.android.library.log.Logger;

import java.util.HashMap;

/**
 * Load types: 0 refresh, 1 first page, 3 next page.
 */
public class ListLoader<DataType extends PagedListData> extends BaseListLoader<DataType> {
	final String TAG = getClass().getSimpleName();
	private Request request;
	/**
	 * Holds the request start time, then the network duration once onSuccess has run.
	 */
	long requestStartTime;
	/**
	 * Holds the request start time, then the total request-plus-parse duration once the durations
	 * are reported.
	 */
	long requestParseStartTime;
	/**
	 * Holds the time parsing began, then the parse duration once the durations are reported.
	 */
	long parseStartTime;
	/**
	 * Set while a request is in flight and cleared by LoadCallback on success or failure. It gates
	 * loadNext() and loadMore() against overlapping requests.
	 */
	boolean loading = false;
	private boolean paging;
	private boolean cacheEnabled;
	private Class<?> itemClass;
	private VSListData.PostHandler postHandler;
	private StringBuffer urlBuffer;
	private int page = 1;
	private BodyProvider bodyProvider;
	/** 1: GET, 2: POST */
	private int requestMethod = 1;

	/**
	 * Fails fast when the builder has no URL or item class, since both are needed to build
	 * requests and to parse replies.
	 */
	ListLoader(ListLoaderBuilder listLoaderBuilder) {
		if (listLoaderBuilder.url == null
				|| listLoaderBuilder.itemClass == null) {
			throw new NullPointerException(
					"builder.url == null || builder.clz == null");
		}
		this.paging = listLoaderBuilder.paging;
		this.cacheEnabled = listLoaderBuilder.cacheEnabled;
		this.itemClass = listLoaderBuilder.itemClass;
		this.postHandler = listLoaderBuilder.postHandler;
		this.requestMethod = listLoaderBuilder.requestMethod;
		this.bodyProvider = listLoaderBuilder.bodyProvider;
		this.urlBuffer = buildUrlBuffer(listLoaderBuilder.url);
	}

	/**
	 * When paging, this appends a page placeholder with "&" if the URL already has a query, else
	 * with "?". For example, "/list?type=2" becomes "/list?type=2&page=%d".
	 */
	private StringBuffer buildUrlBuffer(String url) {
		StringBuffer urlBuffer = new StringBuffer(url);
		if (paging) {
			if (url.contains("?")) {
				urlBuffer.append("&page=%d");
			} else {
				urlBuffer.append("?page=%d");
			}
		}
		return urlBuffer;
	}

	private void startRequest(String url, final int loadType) {
		Logger.log(TAG, "loadType = " + loadType + ", url = " + url);
		loading = true;
		this.requestStartTime = this.requestParseStartTime = System.currentTimeMillis();
		ResponseCallback callback = createCallback(loadType);
		// Cache policy by load type when caching is on: 0 gives Refresh, 1 gives UseCache and 3
		// gives NoCache. Any other type keeps the default UseCache. With caching off, every
		// request uses NoCache.
		CachePolicy cachePolicy = CachePolicy.UseCache;
		if (cacheEnabled) {
			if (loadType == 0) {
				cachePolicy = CachePolicy.Refresh;
			} else if (loadType == 1) {
				cachePolicy = CachePolicy.UseCache;
			} else if (loadType == 3) {
				cachePolicy = CachePolicy.NoCache;
			}
		} else {
			cachePolicy = CachePolicy.NoCache;
		}
		// Request method 1 sends a GET, 2 sends a POST with the provider's body (null if no
		// provider), and any other value sends nothing.
		if (requestMethod == 1) {
			Logger.log(TAG, "mRequestMethod == REQUEST_METHOD_GET");
			this.request = HttpClient.getInstance().get().url(url).callback(callback)
					.cachePolicy(cachePolicy).execute();
		} else if (requestMethod == 2) {
			Logger.log(TAG, "mRequestMethod == REQUEST_METHOD_POST");
			HashMap<String, String> body = null;
			if (bodyProvider != null) {
				body = bodyProvider.getBody();
				Logger.log(TAG, "body = " + body);
			}
			HttpClient.getInstance().post().url(url)
					.params(body).callback(callback).cachePolicy(cachePolicy).execute();
		}
	}

	/**
	 * Returns null for a null reply. Otherwise it builds list data for the configured item class
	 * and post handler, then parses the JSON and binds download info using the stored context.
	 */
	VSListData<?> parseData(String result) {
		VSListData<?> newData;
		if (result == null) {
			newData = null;
		} else {
			newData = new VSListData.Builder()
					.setItemClass(itemClass)
					.setPostHandler(postHandler).build();
			newData.parse(result);
			newData.bindDownloadInfo(context);
			newData.onJsonParsed();
		}
		return newData;
	}

	/**
	 * Always restarts from page 1. A request already in flight is cancelled first, so the refresh
	 * takes precedence.
	 */
	private void refresh(int loadType) {
		page = 1;
		String url = buildPageUrl(page);
		if (loading) {
			cancel();
			startRequest(url, loadType);
		} else {
			startRequest(url, loadType);
		}
	}

	/**
	 * Also resets to page 1, but unlike refresh() it does nothing while another request is
	 * loading.
	 */
	private void loadNext(int loadType) {
		page = 1;
		String url = buildPageUrl(page);
		if (!loading) {
			startRequest(url, loadType);
		}
	}

	/**
	 * Skipped while loading. Without paging, it reports the load as finished right away. With
	 * paging and more to load, it requests currentPage + 1; for example, after page 2 it asks for
	 * page 3. When the model has no more pages, it reports onLoadFailed.
	 */
	private void loadMore(int loadType) {
		if (!loading) {
			if (!paging) {
				if (listener != null) {
					listener.onLoadFinished(loadType);
				}
			} else {
				if (model.hasMoreToLoad()) {
					page = model.getCurrentPage() + 1;
					String url = buildPageUrl(page);
					startRequest(url, loadType);
				} else {
					if (listener != null) {
						listener.onLoadFailed(loadType);
					}
				}
			}
		}
	}

	/**
	 * Fills the page placeholder with String.format. If formatting throws, for example on a URL
	 * that already holds percent-encoded characters, it substitutes the number by plain text
	 * replacement instead. Without paging, the URL is returned unchanged.
	 */
	private String buildPageUrl(int page) {
		String url;
		if (paging) {
			try {
				url = String.format(urlBuffer.toString(), page);
			} catch (Exception e) {
				url = urlBuffer.toString().replace("page=%d", "page=" + page);
			}
		} else {
			url = urlBuffer.toString();
		}
		return url;
	}

	private ResponseCallback createCallback(final int loadType) {
		return new LoadCallback(this, loadType);
	}

	final void postLoadFailed(final int loadType) {
		ThreadHelper.getInstance().runOnUiThread(new LoadFailedTask(this, loadType));
	}

	/**
	 * Requires start() to have set the model and context. Only types 0, 1 and 3 are dispatched;
	 * any other type does nothing.
	 */
	@Override
	public void load(int loadType) {
		if (model == null || context == null) {
			throw new NullPointerException("mModel == null || mContext == null");
		}
		Logger.log(TAG, "loadType = " + loadType
				+ ", mRequestMethod = " + requestMethod);
		if (loadType == 0) {
			refresh(loadType);
		} else if (1 == loadType) {
			loadNext(loadType);
		} else if (3 == loadType) {
			loadMore(loadType);
		}
	}

	/**
	 * Cancels only the request stored by the GET path and clears the reference, so repeated calls
	 * are harmless.
	 */
	@Override
	public void cancel() {
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

}
