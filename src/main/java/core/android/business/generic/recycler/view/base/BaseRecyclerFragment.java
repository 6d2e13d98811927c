package core.android.business.generic.recycler.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.listener.LoadMoreScrollListener;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.generic.recycler.mvp.ListView2;
import core.android.business.view.titlebar.TitlebarViewCommon;
import core.android.library.recycleview.base.StateRecyclerView;

/**
 * A list page. Its presenter belongs to the host activity (a FragmentHost), which is asked for
 * the one at this page's tab index; a ListController presenter is bound to this page as its
 * ListView2 once the views exist, follows the page's resume and pause, and is unbound with the
 * views. The settings come from the arguments a FragmentBuilder wrote.
 */
public class BaseRecyclerFragment extends Fragment implements ListView2 {

    protected StateRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View loadingView;
    private View errorView;
    private View bottomView;
    private Object presenter;
    /**
     * The request to repeat when the error page is tapped.
     */
    private int failedLoadType = 1;

    private Bundle settings() {
        // Without arguments every key reads its default: flags true, TAB_INDEX 0.
        return getArguments() == null ? Bundle.EMPTY : getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout with a title bar is the default.
        int layout = settings().getBoolean(FragmentBuilder.SHOW_TITLE_BAR, true)
                ? LayoutIds.titlebar_recycler_fragment : LayoutIds.recycler_fragment;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout, container, false);
    }

    /**
     * Binds the views, then hands this page to its presenter. Subclasses that need their views
     * before the presenter fills them override initView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the presenter lookup so that the scroll listener below finds
        // recyclerView set.
        initView(view);

        FragmentActivity activity = getActivity();
        // Under another host, presenter stays null and every presenter call in this class is
        // skipped.
        if (activity instanceof FragmentHost) {
            // A page without TAB_INDEX asks for index 0, the one a single-page host uses.
            presenter = ((FragmentHost) activity).getPresenter(settings().getInt(FragmentBuilder.TAB_INDEX));
        }
        if (presenter instanceof ListController) {
            ListController controller = (ListController) presenter;
            // Load-more needs both a list view and the LOAD_MORE flag, which is on by default.
            if (recyclerView != null && settings().getBoolean(FragmentBuilder.LOAD_MORE, true)) {
                recyclerView.addOnScrollListener(new LoadMoreScrollListener<ListController>(controller));
            }
            // Attached last, so the presenter's first calls find the views and listeners in place.
            controller.attachView(this);
        }
    }

    /**
     * Looks up the list views; a page layout may leave out any of them.
     */
    protected void initView(View view) {
        // Any of these may be null when the layout lacks the view; each use below checks for that.
        recyclerView = (StateRecyclerView) view.findViewById(ResourceIds.common_layout_recycleview);
        loadingView = view.findViewById(ResourceIds.loadingProgressBar);
        errorView = view.findViewById(ResourceIds.common_layout_error);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ResourceIds.swipe_refresh_layout);
        setupBottomView(view.findViewById(ResourceIds.bottomView));

        Bundle settings = settings();
        if (refreshLayout != null) {
            // A page built non-refreshable stays disabled, because setRefreshEnabled applies this
            // flag too.
            refreshLayout.setEnabled(settings.getBoolean(FragmentBuilder.REFRESHABLE, true));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 0 is the refresh code of requestLoad.
                    requestLoad(0);
                }
            });
        }
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so this repeats the latest failure that
                    // showLoadFailed stored.
                    requestLoad(failedLoadType);
                }
            });
        }

        // Other pages (the home page) put another kind of title bar under the same id.
        View titlebarView = view.findViewById(ResourceIds.titlebar_view);
        if (titlebarView instanceof TitlebarViewCommon) {
            TitlebarViewCommon titlebar = (TitlebarViewCommon) titlebarView;
            titlebar.setTitle(settings.getString(FragmentBuilder.TITLE));
            // Without THEME_COLOR the title bar keeps the layout's own background.
            if (settings.containsKey(FragmentBuilder.THEME_COLOR)) {
                titlebar.setBackgroundColor(settings.getInt(FragmentBuilder.THEME_COLOR));
            }
            titlebar.initLeftView();
            titlebar.initRightView();
            titlebar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            View shadow = view.findViewById(ResourceIds.divider_view);
            // The shadow is hidden only when the page was built with setShowShadow(false).
            if (shadow != null && !settings.getBoolean(FragmentBuilder.SHOW_SHADOW, true)) {
                shadow.setVisibility(View.GONE);
            }
        }
    }

    private void requestLoad(int type) {
        // Without a ListController presenter, the pull and the tap do nothing.
        if (presenter instanceof ListController) {
            ((ListController) presenter).requestLoad(type);
        }
    }

    /**
     * Shows the bottom view unless the page was built with setShowFooter(false).
     */
    protected void setupBottomView(View view) {
        bottomView = view;
        if (bottomView != null) {
            bottomView.setVisibility(settings().getBoolean(FragmentBuilder.SHOW_FOOTER, true) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The view over the list that holds its loading and error views, inside a FrameLayout; a
     * screen with a header of its own (the home screen) pushes it below that header.
     */
    protected View getListContainer() {
        // Requires the layout to contain the loading view, whose parent is returned.
        return (View) loadingView.getParent();
    }

    public void setPageSize(int size) {
        // Creates the arguments when the page was made without a builder, so the size is not lost.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        // Same key that FragmentBuilder.setIconSize writes.
        getArguments().putInt(FragmentBuilder.PAGE_SIZE, size);
    }

    public Object getPresenter() {
        return presenter;
    }

    /**
     * The hosting activity, for calls that need an Activity (startActivityForResult, Glide).
     */
    public Context getHostContext() {
        return getActivity();
    }

    public Context getViewContext() {
        return getActivity();
    }

    public Context getAppContext() {
        // Requires the fragment to be attached; getActivity() returns null otherwise.
        return getActivity().getApplicationContext();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            // Both must hold, e.g. enabled true with REFRESHABLE false leaves pull-to-refresh off.
            refreshLayout.setEnabled(enabled && settings().getBoolean(FragmentBuilder.REFRESHABLE, true));
        }
    }

    @Override
    public void startRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        setVisible(loadingView, true);
    }

    @Override
    public void hideLoading() {
        setVisible(loadingView, false);
    }

    /**
     * The empty page is the error page: the presenter shows it when a request failed and the list
     * has nothing to show; a tap repeats the failed request.
     */
    @Override
    public void showEmptyView() {
        setVisible(errorView, true);
    }

    @Override
    public void hideEmptyView() {
        setVisible(errorView, false);
    }

    @Override
    public void showContent() {
        // Shows the list's parent container rather than the list itself; requires the list view to
        // exist.
        setVisible((View) recyclerView.getParent(), true);
    }

    @Override
    public void showLoadFailed(int loadType) {
        // Only stored here; the error view's tap handler repeats this request.
        failedLoadType = loadType;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter instanceof ListController) {
            ((ListController) presenter).onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter instanceof ListController) {
            ((ListController) presenter).onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The view is detached together with the views, so the presenter no longer calls into
        // destroyed views; the presenter itself stays with the host.
        super.onDestroyView();
        if (presenter instanceof ListController) {
            ((ListController) presenter).detachView();
        }
    }
}
