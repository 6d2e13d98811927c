/*
 * Generic list presenter that turns builder settings into a loader and list data, wires a
 * LoadMoreAdapter to the view, and maps each load outcome onto the view's refresh, loading, empty
 * and failure states. onAttach creates the adapter and requests the first load. loadData installs
 * the layout manager and reflects the current LoadState. onLoadFinished and onLoadFailed switch
 * the adapter mode and restore the view. Most view work sits in try blocks that swallow
 * exceptions.
 */
package core.android.business.generic.recycler.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import core.android.business.generic.recycler.data.loader.BodyProvider;
import core.android.business.generic.recycler.data.loader.ListLoader;
import core.android.business.generic.recycler.data.loader.ListLoaderBuilder;
import core.android.business.generic.recycler.mvp.AdapterSpanSizeLookup;
import core.android.business.generic.recycler.mvp.BaseListModel;
import core.android.business.generic.recycler.mvp.ListDataSource;
import core.android.business.generic.recycler.mvp.ListModel;
import core.android.business.generic.recycler.mvp.ListView2;
import core.android.business.generic.recycler.mvp.LoadMoreAdapter;
import core.android.business.generic.recycler.mvp.LoadState;
import core.android.business.generic.recycler.mvp.OnRefreshListener;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.generic.recycler.mvp.ViewEventListener;
import core.android.library.data.VSListData;

public class ListPresenter<T extends ListDataSource> extends BasePresenter<T> implements ViewEventListener {

    private String url;
    private BodyProvider bodyProvider;
    private Class<?> itemClass;
    private VSListData.PostHandler postHandler;
    private Bundle arguments;
    private int requestMethod = 1;
    private boolean cacheable;
    private PageConfig layoutConfig;
    private boolean hasFooter;


    protected ListPresenter() {
    }

    /**
     * Copies each builder field, so later builder changes reach this presenter only through the
     * shared PageConfig object; it then throws NullPointerException if the URL or item class is
     * missing.
     */
    protected ListPresenter(RecyclerBuilder builder) {
        url = builder.url;
        requestMethod = builder.requestMethod;
        bodyProvider = builder.bodyProvider;
        cacheable = builder.cacheable;
        hasFooter = builder.hasFooter;
        itemClass = builder.itemClass;
        postHandler = builder.postHandler;
        arguments = builder.arguments;
        layoutConfig = builder.config;

        if (url == null) {
            throw new NullPointerException("mUrl must not be null!");
        }

        if (itemClass == null) {
            throw new NullPointerException("mItemClz must not be null!");
        }
    }

    /**
     * Only views that implement OnRefreshListener are refreshed: once right away, and once more
     * when the RefreshTask posted to the UI thread runs shortly after.
     */
    private void scheduleItemRefresh(ListView2 listView) {
        if (listView instanceof OnRefreshListener) {
            OnRefreshListener refreshListener = (OnRefreshListener) listView;
            refreshListener.onRefresh();
            ThreadHelper.getInstance().runOnUiThreadDelayed(new RefreshTask(this, refreshListener), 20);
        }
    }

    /**
     * True only when the model, its data and at least one item all exist; loadData uses it to show
     * the empty view only for failures without data.
     */
    private boolean hasData() {
        ListModel model = getModel();
        return model != null && model.getModel() != null && model.getModel().getListItemCount() > 0;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void notifyItemChanged(int position) {
        try {
            getAdapter().notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    /**
     * The index and count are not used; the adapter is switched to MODE_LOAD_UP and fully redrawn
     * through setAdapterMode.
     */
    @Override
    public void notifyItemRangeChanged(int index, int count) {
        try {
            setAdapterMode(LoadMoreAdapter.MODE_LOAD_UP);
        } catch (Exception e) {
        }
    }

    /**
     * getModel() must already return a model here, or this throws. The new adapter reports view
     * events back to this presenter and starts with the model's data before requestLoad(1) asks
     * for the first load.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ListModel model = getModel();
        LoadMoreAdapter adapter = new LoadMoreAdapter<>();
        adapter.setListener(this);
        setAdapter(adapter);
        adapter.setData(model.getModel());
        requestLoad(1);
    }

    @Override
    public void onStop() {

    }

    /**
     * After success the adapter goes to MODE_LOAD_NOTHING, pull-to-refresh is re-enabled, all
     * indicators are cleared and the content is shown.
     */
    @Override
    public void onLoadFinished(int loadType) {
        super.onLoadFinished(loadType);

        try {
            setAdapterMode(LoadMoreAdapter.MODE_LOAD_NOTHING);
            ListView2 listView = getView();
            listView.setRefreshEnabled(true);
            listView.stopRefreshing();
            listView.hideLoading();
            listView.hideEmptyView();
            listView.showContent();
            scheduleItemRefresh(listView);
        } catch (Exception e) {
        }
    }

    /**
     * The empty view is hidden with the others and shown again only when no items are loaded, so a
     * failure with earlier items still shows the list; the failed loadType is passed on to the
     * view.
     */
    @Override
    public void onLoadFailed(int loadType) {
        super.onLoadFailed(loadType);

        try {
            setAdapterMode(LoadMoreAdapter.MODE_LOAD_DOWN);
            ListView2 listView = getView();
            listView.setRefreshEnabled(true);
            listView.stopRefreshing();
            listView.hideLoading();
            listView.hideEmptyView();
            listView.showContent();
            ListDataSource listDataSource = getModel().getModel();

            if (listDataSource != null && listDataSource.getListItemCount() > 0) {
                listView.hideEmptyView();
            } else {
                listView.showEmptyView();
            }

            listView.showLoadFailed(loadType);
            scheduleItemRefresh(listView);
        } catch (Exception e) {
        }
    }

    /**
     * Unless the state is Idle after the superclass handles the request, pull-to-refresh is
     * disabled and the refresh, loading and empty indicators are cleared while the load is
     * pending.
     */
    @Override
    public void requestLoad(int loadType) {
        super.requestLoad(loadType);
        if (getState() != LoadState.Idle) {
            try {

                ListView2 listView = getView();
                listView.setRefreshEnabled(false);
                listView.stopRefreshing();
                listView.hideLoading();
                listView.hideEmptyView();

            } catch (NullPointerException e) {
            }

        }
    }

    /**
     * Every mode change redraws the whole list; exceptions, for example from a missing adapter,
     * are swallowed.
     */
    protected void setAdapterMode(int mode) {
        try {
            getAdapter().setMode(mode);
            getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    /**
     * The layout manager and adapter are installed before the state is checked, so even an Idle
     * presenter leaves a working list; a missing view or RecyclerView ends the method through the
     * caught NullPointerException.
     */
    @Override
    protected void loadData() {
        try {
            ListView2 listView = getView();
            RecyclerView recyclerView = listView.getRecyclerView();

            if (layoutConfig != null) {
                // layout type 2 is a grid
                if (layoutConfig.layoutType == 2) {
                    GridLayoutManager manager = new GridLayoutManager(getViewContext(), layoutConfig.columnCount);
                    manager.setSpanSizeLookup(new AdapterSpanSizeLookup(getAdapter(), layoutConfig.columnCount));
                    recyclerView.setLayoutManager(manager);
                } else
                    recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
            }

            recyclerView.setAdapter(getAdapter());

            LoadState state = getState();
            boolean hasData = hasData();

            // Idle means no load is pending, so the view is left as it is.
            if (state == LoadState.Idle) {
                return;
            }

            // Refresh shows the pull indicator, LoadData the full loading view with pull disabled,
            // and LoadMore changes nothing. Each failed state shows the empty view only when there
            // is no data and reports its own code: 0 for RefreshFailed, 1 for LoadDataFailed, 3
            // for LoadMoreFaild.
            if (state == LoadState.Refresh) {
                listView.startRefreshing();
            } else if (state == LoadState.LoadData) {
                listView.showLoading();
                listView.setRefreshEnabled(false);
            } else if (state == LoadState.LoadMore) {
            } else if (state == LoadState.RefreshFailed) {
                if (!hasData) {
                    listView.showEmptyView();
                }
                listView.showLoadFailed(0);
            } else if (state == LoadState.LoadDataFailed) {
                if (!hasData) {
                    listView.showEmptyView();
                }
                listView.showLoadFailed(1);
            } else if (state == LoadState.LoadMoreFaild) {
                if (!hasData) {
                    listView.showEmptyView();
                }

                listView.showLoadFailed(3);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Pairs a loader and list data built from the same builder settings; HomePresenter overrides
     * this to wrap them in a HotWordModel.
     */
    @Override
    protected BaseListModel<T> createModel() {
        ListLoader request = buildRequest();
        VSListData data = buildListData();
        return new BaseListModel(data, request);
    }

    /**
     * Two builder values are passed across under different names: hasFooter as cache flag,
     * cacheable as paging.
     */
    protected ListLoader buildRequest() {
        return new ListLoaderBuilder()
                .setUrl(url)
                .setItemClass(itemClass)
                .setRequestMethod(requestMethod)
                .setBodyProvider(bodyProvider)
                .setCacheEnabled(hasFooter)
                .setPostHandler(postHandler)
                .setPaging(cacheable)
                .build();
    }

    /**
     * Shares the post handler and item class with buildRequest, so the loader and the data it
     * fills use the same item type.
     */
    protected VSListData buildListData() {
        return new VSListData.Builder()
                .setPostHandler(postHandler)
                .setItemClass(itemClass)
                .build();
    }

    /**
     * The Bundle given to the builder, possibly null; AppDetailPresenter reads its detail extras
     * from it.
     */
    public Bundle getArguments() {
        return arguments;
    }
}
