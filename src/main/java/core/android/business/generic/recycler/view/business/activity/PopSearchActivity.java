/*
 * Shows popular search words in a two-column grid. onCreate binds the views and calls showLoading,
 * which makes the loading view visible and calls loadData. loadData reads the list cached under
 * hotWordUrl from ObjectStorage and posts updateRunnable at once, or runs a LoadRunnable in the
 * background when nothing is cached. results holds the loaded list and adapterItems the sections
 * that setupRecyclerView hands to the adapter. The error view retries by hiding itself and loading
 * again.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.url.ApiUrls;
import core.android.business.generic.download.JumpDispatcher;
import core.android.business.generic.recycler.adapter.section.HeaderSpanSizeLookup;
import core.android.business.generic.recycler.adapter.section.Section;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.generic.recycler.view.base.BaseActivity;
import core.android.business.search.SearchItem;
import core.android.business.view.titlebar.TitlebarViewCommon;
import core.android.library.serialization.ObjectStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 *
 */
public class PopSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both views are null until initViews runs, so showLoading and showContent depend on initViews
     * being called first.
     */
    private View loadingView = null;
    private View errorView = null;

    private LinearLayout contentLayout;

    /**
     * hotWordUrl is both the request url and the cache key for ObjectStorage.
     */
    String hotWordUrl = ApiUrls.allHotWordUrl;
    /**
     * The loaded search items. loadData sets this from the cache, and onDestroy clears it.
     */
    List<SearchItem> results;
    /**
     * Sections passed to PopSearchAdapter when setupRecyclerView builds the grid.
     */
    ArrayList<Section<SearchItem>> adapterItems;

    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * One RefreshRunnable instance is reused for every cache hit.
     */
    Runnable updateRunnable = new RefreshRunnable(this);

    public static void startPopSearchActivity(Context context) {
        final Intent intent = new Intent(context, PopSearchActivity.class);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Every load, whether the first one or a retry, starts here, so the loading view is shown
     * before any data is read.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadData(hotWordUrl);
    }

    /**
     * Hides the loading view and reveals the content; it leaves the error view as it is.
     */
    final void showContent() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

    }

    final void showErrorView() {
        if (errorView != null)
            errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        if (errorView != null)
            errorView.setVisibility(View.GONE);
    }


    public void initViews() {
        TitlebarViewCommon titleBar = (TitlebarViewCommon) findViewById(ResourceIds.titlebar);
        titleBar.setTitle(StringIds.search_popular);
        titleBar.initLeftView();
        View rightButton = findViewById(ResourceIds.titlebar_right_img);
        rightButton.setVisibility(View.INVISIBLE);

        findViewById(ResourceIds.appgame_detail_back).setOnClickListener(this);
        findViewById(ResourceIds.downloadButton).setOnClickListener(this);


        contentLayout = (LinearLayout) findViewById(ResourceIds.content_sl);

        loadingView = findViewById(ResourceIds.loadingContainer);

        errorView = findViewById(ResourceIds.errorPageContainer);
        errorView.setOnClickListener(this);
    }

    /**
     * Rebuilds the grid from scratch each time: the old views are removed, and
     * HeaderSpanSizeLookup receives the same column count of 2 as the layout manager.
     */
    void setupRecyclerView() {
        contentLayout.removeAllViews();
        RecyclerView recyclerView = new RecyclerView(this);
        final int columnCount = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(null, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        PopSearchAdapter adapter = new PopSearchAdapter(this, this, adapterItems);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(adapter, columnCount));
        recyclerView.setAdapter(adapter);
        contentLayout.addView(recyclerView);
    }

    /**
     * The URL doubles as the storage key. A cached list skips the network, while a miss hands the
     * URL to a LoadRunnable on ThreadHelper's background thread. An empty cached list still counts
     * as a hit, since only null is tested. The unchecked cast assumes the stored object is a list
     * of SearchItem.
     */
    public void loadData(String urlNoneSid) {

        results = (List<SearchItem>) ObjectStorage.loadObject(getApplicationContext(), urlNoneSid);
        //没有缓存数据，读网络
        if (results == null) {
            ThreadHelper.getInstance().runInBackground(new LoadRunnable(this, urlNoneSid));
        } else {
            //读缓存
            handler.post(updateRunnable);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.downloadButton) {
            JumpDispatcher.dispatch(203, getApplicationContext(), null, null );

        } else if (id == ResourceIds.appgame_detail_back) {
            this.finish();

        } else if (id == ResourceIds.errorPageContainer) {
            // Retry: the error view is hidden, then showLoading shows the loading view and loads
            // again, reading the cache first.
            hideErrorView();
            showLoading();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and initViews must run
        // before showLoading uses loadingView.
        setContentView(LayoutIds.activity_popsearch);
        initViews();
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // results may still be null here if nothing was ever loaded, so it is checked before being
        // cleared.
        if (results != null) {
            results.clear();
            results = null;
        }
    }

}
