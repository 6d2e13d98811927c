/*
 * Controller that connects a ListView2 screen to an AppListPresenter and an UninstallAdapter.
 * attachContext must come first: it creates the presenter, starts loading and builds the adapter;
 * attachView then installs a linear layout and the adapter on the view's RecyclerView and shows
 * the loading or loaded state. The presenter calls back through SectionView: showContent redraws
 * the rows, and hideContent also updates the loading state. Choosing an app row uninstalls its
 * package.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import core.android.business.apps.ApplicationEntry;
import core.android.business.generic.recycler.contract.SectionListView;
import core.android.business.generic.recycler.contract.SectionView;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.generic.recycler.mvp.ListView2;
import core.android.library.log.Logger;
import core.android.library.install.PackageUtils;

class AppManagerController implements ListController, SectionView {
    private static boolean DEBUG = false;
    private final String tag = this.getClass().getSimpleName();
    private Context context;
    private ListView2 view;
    /**
     * Created in attachContext; refreshAdapter needs it set.
     */
    private UninstallAdapter adapter;
    private SectionListView presenter;

    public AppManagerController() {
    }

    @Override
    public void bindSection(ApplicationEntry data) {
        // A null entry is ignored; otherwise the package in data.info is handed to PackageUtils
        // for uninstall, using the stored context.
        if (data != null)
            PackageUtils.uninstall(this.context, data.info);
    }

    @Override
    public void showContent() {
        if (DEBUG) Logger.debug(tag, tag + "->onAppDataChanged()");
        this.refreshAdapter();
    }

    private void refreshAdapter() {
        // Redraws every row from the presenter's shared section list.
        this.adapter.notifyDataSetChanged();
    }

    private void syncView() {
        if (DEBUG) Logger.debug(tag, tag + "->syncView()");
        // A NullPointerException, as when view or its RecyclerView is null, is caught so
        // updateEmptyState still runs.
        try {
            final LinearLayoutManager manager = new LinearLayoutManager(this.context);
            RecyclerView recyclerView = this.view.getRecyclerView();
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(this.adapter);
        } catch (NullPointerException ignored) {
        }
        this.updateEmptyState();
    }

    /* shows the loaded or loading state according to the presenter's state */
    private void updateEmptyState() {
        try {
            // getSectionCount returns the presenter's load state: right after attachContext it is
            // 2, so showLoading; after AllSizeComputedTask sets 1, hideLoading. Other values
            // change nothing.
            final int presenterState = this.presenter.getSectionCount();
            if (presenterState == 1)
                this.view.hideLoading();
            else if (presenterState == 2)
                this.view.showLoading();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void attachContext(Context context) {
        if (DEBUG) Logger.debug(tag, tag + "->onCreate()");
        if (context == null) {
            throw new NullPointerException("context must not be null!");
        } else {
            this.context = context;
            // A fresh presenter is made each time attachContext runs.
            this.presenter = new AppListPresenter();
            this.presenter.bindModel(this);
            // bindModel must come before refreshSections, which reads the view's context. The
            // adapter gets the presenter's live section list.
            this.presenter.refreshSections();
            this.adapter = new UninstallAdapter(this.context, this.presenter.getSections(), this);
        }
    }

    @Override
    public void close() {
        if (DEBUG) Logger.debug(tag, tag + "->onDestroy()");
        // Stops the presenter's loading and clears its sections; onDestroy reads this controller's
        // context, which is still set.
        this.presenter.onDestroy();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void attachView(ListView2 view) {
        if (DEBUG) Logger.debug(tag, tag + "->onAttachView()");
        this.view = view;
        // The RecyclerView is wired again on every attach, since the view passed in can be a new
        // one.
        syncView();
    }

    @Override
    public void detachView() {
        if (DEBUG) Logger.debug(tag, tag + "->onDetachView()");
        // After detaching, view is null. updateEmptyState copes with that, but syncView runs
        // again only on the next attach.
        this.view = null;
    }

    @Override
    public boolean hasMore() {
        // Always false: the full list comes from the presenter.
        return false;
    }

    /**
     * The list is read from the device, so there is nothing to request.
     */
    @Override
    public void requestLoad(int type) {
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Context getAppContext() {
        // Valid only after attachContext has set context.
        return context.getApplicationContext();
    }

    /**
     * Per-item notifications do nothing; changes reach the list through notifyDataSetChanged in
     * refreshAdapter.
     */
    public void onItemInserted(int position) {
    }

    public void onItemRemoved(int position) {
    }

    public void onItemChanged(int position) {
    }

    public void onItemRangeChanged(int start, int count) {
    }

    public void showFooterState(int state) {
    }

    @Override
    public void hideContent() {
        if (DEBUG) Logger.debug(tag, tag + "->onAppScanned()");
        // Runs after sizes load: the loading state is updated first, then every row is redrawn.
        this.updateEmptyState();
        this.refreshAdapter();
    }
}
