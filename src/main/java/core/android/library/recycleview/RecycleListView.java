/*
 * A FrameLayout that pages a list from an HTTP endpoint into a RecyclerView, with loading, error
 * and empty overlays stacked above it. loadData puts the current page number into the URL template
 * from setUrl and adds an If-None-Match header from ETagCache on page one. It then sends a GET, or
 * a POST carrying extraHeaders as params, with this view as the callback. onSuccess parses the
 * response through ParseObserve, stores page one in ObjectStorage, appends the rows through the
 * adapter and advances page. onFailure first tries that stored page one before showing the error
 * state. setAdapter and setUrl must be called before loadData, because both are dereferenced
 * there.
 */
package core.android.library.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import core.android.library.serialization.ObjectStorage;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;
import core.android.library.http.CachePolicy;
import core.android.library.http.ETagCache;
import core.android.library.http.HttpClient;
import core.android.library.http.ResponseCallback;
import core.android.library.log.Logger;
import core.android.library.recycleview.base.DataAdapter;
import core.android.library.recycleview.base.LoadState;
import core.android.library.recycleview.base.StateRecyclerView;
import core.android.library.util.NetworkUtil;
import core.android.library.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class RecycleListView<T extends VSListData> extends FrameLayout implements ResponseCallback {
    /**
     * Set by setAdapter and dereferenced on nearly every path, so it must be set before any load.
     */
    private DataAdapter adapter;
    /**
     * URL template that ends with a page=%d parameter. Its unformatted text is also the
     * ObjectStorage key for page one.
     */
    private StringBuilder url;
    private StateRecyclerView recyclerView;
    private BindDownloadItemObserve bindDownloadItemObserve;
    private ParseObserve parseObserve;
    private ExtraParserObserve extraParserObserve;
    private FinishNetLoadObserve finishNetLoadObserve;

    /**
     * True while a request is in flight; loadData returns at once while it is set.
     */
    private boolean loading;
    /**
     * One-based number of the next page to request. It is incremented only when showData appends a
     * non-empty page.
     */
    private int page;
    /**
     * Set after a failed load so that the next loadData redraws the footer row.
     */
    private boolean hasError = false;
    private FrameLayout loadingView;
    private FrameLayout errorView;
    private FrameLayout emptyView;
    /**
     * When non-null, requests become POSTs and these entries are sent as params, not as HTTP
     * headers.
     */
    private HashMap<String, String> extraHeaders;
    private String requestUrl;

    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always uses a single column. initViews also resets paging to page 1.
        initViews(1);
    }

    /**
     * Children are added in z-order: the list first, then the error, empty and loading overlays on
     * top. Only the list and the loading overlay start visible.
     */
    private void initViews(int col) {
        recyclerView = new StateRecyclerView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(recyclerView, layoutParams);

        errorView = new FrameLayout(getContext());
        errorView.setVisibility(INVISIBLE);
        // Tapping the error overlay forces a reload through reloadOnNetError.
        errorView.setOnClickListener(new ReloadClickListener(this));
        LayoutParams errorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorParams.gravity = Gravity.CENTER;
        this.addView(errorView, errorParams);

        emptyView = new FrameLayout(getContext());
        emptyView.setVisibility(INVISIBLE);
        LayoutParams emptyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        emptyParams.gravity = Gravity.CENTER;
        this.addView(emptyView, emptyParams);

        loadingView = new FrameLayout(getContext());
        LayoutParams loadingParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadingParams.gravity = Gravity.CENTER;
        this.addView(loadingView, loadingParams);

        // More than one column uses a vertical grid; otherwise a vertical linear list is used.
        if (col > 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), col);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            gridLayoutManager.requestLayout();
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.requestLayout();
            recyclerView.setLayoutManager(layoutManager);
        }
        page = 1;
        loading = false;

    }

    /**
     * 绑定数据
     */
    @SuppressWarnings("unchecked")
    private void showData(T t) {
        if (extraParserObserve != null && t.extra != null) {
            extraParserObserve.parseExtra(t.extra);
        }

        // Only a non-empty list counts as data. An empty later page leaves the views as they are,
        // while an empty first page shows the empty overlay.
        if (null != t.list && t.list.size() > 0) {
            // More pages exist while the server's page index is below page_total.
            adapter.setHasMore(t.page.page < t.page.page_total);
            int len = t.page.page_size;
            // Rows left from row_start. For example, page_size 20, row_total 45 and row_start 41
            // give last = 5, so len becomes 5.
            int last = t.page.row_total - t.page.row_start + 1;
            if (len > last) {
                len = last;
            }
            adapter.setLoadState(LoadState.SHOW);
            adapter.appendData(t.list, t.page.row_start - 1, len);
            page++;
            recyclerView.setVisibility(VISIBLE);
            errorView.setVisibility(INVISIBLE);
            loadingView.setVisibility(INVISIBLE);
            emptyView.setVisibility(INVISIBLE);
        } else {
            if (page == 1) {
                recyclerView.setVisibility(INVISIBLE);
                errorView.setVisibility(INVISIBLE);
                loadingView.setVisibility(INVISIBLE);
                emptyView.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Each element is cast to VSCommonItem before the observer check, so a list holding other
     * types throws ClassCastException here.
     */
    private void bindItems(T t) {
        if (t.list != null && t.list.size() != 0) {
            for (int i = 0; i != t.list.size(); i++) {
                VSCommonItem commonItem = ((VSCommonItem) t.list.get(i));
                if (bindDownloadItemObserve != null) {
                    bindDownloadItemObserve.bind(commonItem);
                }
            }
        }
    }

    /**
     * Clears the in-flight flag so that the next loadData call is not skipped.
     */
    public void finishLoading() {
        loading = false;
    }

    /**
     * Parsing or binding failures are routed to onFailure. The finally block always clears the
     * loading flag, even when a callback throws.
     */
    @Override
    public void onSuccess(String response) {
        // Only the first page uses the full-screen overlays; later pages show their state in the
        // adapter footer.
        if (page == 1) {
            errorView.setVisibility(INVISIBLE);
            loadingView.setVisibility(INVISIBLE);
        }
        try {
            T t = null;
            try {
                if (parseObserve != null) {
                    // With no ParseObserve set, t stays null, and bindItems then throws, so the
                    // catch routes to onFailure.
                    t = (T) parseObserve.parse(response);
                }

                bindItems(t);

                if (page == 1) {
                    // The first page is cached under the page-template URL, which is the same key
                    // onFailure reads back.
                    ObjectStorage.saveObject(getContext(), url.toString(), t);
                }
                if (null != url) {
                    // The adapter is given the zero-based start index of the incoming page before
                    // the rows are appended.
                    adapter.onDataRemoved(t.page.row_start - 1);
                    showData(t);
                }

                if (finishNetLoadObserve != null) {
                    finishNetLoadObserve.onSuccess();
                }
                hasError = false;

            } catch (Exception e) {
                // Any exception from parsing, casting, storing, binding or the observer becomes a
                // failure. On page one, onFailure may still show cached data.
                onFailure(e.toString());
            }
        } finally {
            loading = false;
        }
    }

    public void loadData(boolean isForce) {
        if (loading) {
            return;
        }

        Logger.log(this, "boolean forceFromNet" + url);
        // The full-screen loading overlay appears only when nothing is shown yet. Otherwise the
        // footer shows LOADING, and after an error the footer position is redrawn.
        if (page == 1 && adapter.getDataCount() == 0) {
            loadingView.setVisibility(VISIBLE);
            errorView.setVisibility(INVISIBLE);
        } else {
            adapter.setLoadState(LoadState.LOADING);
            if (hasError) {
                adapter.refreshFooter();
            }
        }

        // With no connection, a first-page load goes straight to the error path, so it is served
        // from cache or shows the error view.
        if (!NetworkUtil.isNetworkConnected(getContext()) && page == 1) {
            onFailure("");
            return;
        }

        // The ETag is looked up under the key of the template URL, not the formatted one, and the
        // header is sent only for page one.
        String eTag = ETagCache.getInstance(getContext()).get(StringUtil.toKey(url.toString()));
        HashMap<String, String> requestHeader = null;
        if (eTag != null && page <= 1) {
            requestHeader = new HashMap<String, String>();
            requestHeader.put("If-None-Match", eTag);
        }

        VSListData obj = null;

        if (obj == null || isForce || System.currentTimeMillis() - obj.time > 2 * 60 * 60 * 1000L) {
            // Set before the request so that repeated calls are ignored until a callback or
            // finishLoading clears it.
            loading = true;
            String urlString;
            try {
                // Fills %d with the page number, e.g. "?a=1&page=%d" becomes "?a=1&page=3". If the
                // URL holds other percent sequences, format throws, and the fallback replaces only
                // the "page=%d" text.
                urlString = String.format(url.toString(), page);
            } catch (Exception e) {
                urlString = url.toString().replace("page=%d", "page=" + page);
            }

            // Without extraHeaders a GET is sent and requestUrl records the formatted URL; with
            // them, a POST sends them as params.
            if (extraHeaders == null) {
                requestUrl = urlString;
                HttpClient.getInstance().get().url(urlString).context(getContext()).headers(requestHeader).callback(this).cachePolicy(CachePolicy.NoCache).execute();
            } else {
                HttpClient.getInstance().post().url(urlString).headers(requestHeader).params(extraHeaders)
                        .context(getContext()).cachePolicy(CachePolicy.NoCache).callback(this).execute();
            }

        }
    }

    /**
     * Clears loading first so that the forced reload is not skipped by a request still marked in
     * flight.
     */
    public void reloadOnNetError() {
        finishLoading();
        Logger.log(this, "reLoadDataWhenNetError()" + "" + url);
        loadData(true);
    }

    /**
     * 网络错误
     */
    @Override
    public void onFailure(String error) {
        // On page one, a stored copy replaces the error path. showData then advances page as if
        // the network had answered, and observers get onCacheLoaded instead of onFailure.
        if (page == 1) {
            T t = (T) ObjectStorage.loadObject(getContext(), url.toString());
            if (t != null) {
                bindItems(t);
                showData(t);
                loading = false;
                hasError = false;
                if (finishNetLoadObserve != null) {
                    finishNetLoadObserve.onCacheLoaded();
                }
                Logger.log("VSHttpHelper", error + " —— Get From Cache");
                return;
            }
        }

        // Without a cached copy, the adapter is reset and the footer shows ERROR. The full-screen
        // error overlay appears only when the list is still empty on page one.
        adapter.onReset();
        if (page == 1 && adapter.getDataCount() == 0) {
            errorView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else {
            errorView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
        }
        loading = false;
        hasError = true;
        adapter.setLoadState(LoadState.ERROR);

        adapter.notifyDataSetChanged();
        if (finishNetLoadObserve != null) {
            finishNetLoadObserve.onFailure(page);
        }

    }

    /**
     * Returns the adapter's own list, which is null until rows have been appended.
     */
    public List getData() {
        return adapter.getData();
    }


    public StateRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Must be called before loadData, setHeader or setFooter, since each of those dereferences the
     * adapter.
     */
    public void setAdapter(DataAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }

    public void setBindDownloadItemObserve(BindDownloadItemObserve bindDownloadItemObserve) {
        this.bindDownloadItemObserve = bindDownloadItemObserve;
    }

    /**
     * Adds content into the error overlay; tapping the overlay retries the load.
     */
    public void setErrorLoadingView(View v) {
        errorView.addView(v);
    }

    public void setExtraParserObserve(ExtraParserObserve extraParserObserve) {
        this.extraParserObserve = extraParserObserve;
    }

    public void setFinishNetLoadObserve(FinishNetLoadObserve finishNetLoadObserve) {
        this.finishNetLoadObserve = finishNetLoadObserve;
    }

    public void setFooter(View footer) {
        adapter.setFooterView(footer);
    }

    public void setHeader(View header) {
        adapter.setHeaderView(header);
    }

    /**
     * Adds content into the loading overlay.
     */
    public void setLoadingView(View loadingView) {
        this.loadingView.addView(loadingView);
    }

    public void setParseObserve(ParseObserve parseObserve) {
        this.parseObserve = parseObserve;
    }

    /**
     * Appends the page placeholder with & or ? depending on whether a query exists. For example,
     * "/list?a=1" becomes "/list?a=1&page=%d" and "/list" becomes "/list?page=%d".
     */
    public void setUrl(String url) {
        this.url = new StringBuilder(url);
        if (url.contains("?"))
            this.url.append("&page=%d");
        else
            this.url.append("?page=%d");
    }

    /**
     * Adds the view into the loading overlay, as setLoadingView does.
     */
    public void setfingView(View view) {
        loadingView.addView(view);
    }
}
