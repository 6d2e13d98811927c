/*
 * Presenter that lists device apps in two sections, installed and system, and reports a load
 * state. The controller binds itself with bindModel, then refreshSections registers with
 * AppListManager and starts loading; the manager's callbacks post AllSizeComputedTask or
 * PackageChangedTask to the UI thread, and each task rebuilds the sections in place and tells the
 * view to refresh. The sections list is one instance for the presenter's lifetime, shared with the
 * adapter.
 */
package core.android.business.generic.recycler.view.business.activity;

import core.android.business.StringIds;
import core.android.business.apps.AppListManager;
import core.android.business.apps.ApplicationEntry;
import core.android.business.apps.AppsListener;
import core.android.business.generic.recycler.adapter.section.Section;
import core.android.business.generic.recycler.contract.SectionListView;
import core.android.business.generic.recycler.contract.SectionView;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.util.AppComparator;
import core.android.business.util.AppStatus;
import core.android.library.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListPresenter implements AppsListener, SectionListView {

    private static boolean DEBUG = false;

    private final String tag = getClass().getSimpleName();
    /**
     * Never replaced, only cleared and refilled, because the adapter holds this same list.
     */
    private final List<Section<ApplicationEntry>> sections = new ArrayList<>();
    SectionView view;
    private Section<ApplicationEntry> installedSection;
    private Section<ApplicationEntry> systemSection;
    /**
     * 1 once bound or once sizes are loaded, 2 while loading; the controller maps these to hiding
     * or showing its loading indicator.
     */
    int state;

    /* Attach a view */
    @Override
    public void bindModel(SectionView view) {
        if (DEBUG) Logger.debug(tag, tag + "->onCreate()");
        // bindModel must run before refreshSections and onDestroy, which both read the view's
        // context.
        if (view == null) {
            throw new NullPointerException("presenter must not be null!");
        } else {
            this.view = view;
            state = 1;
        }
    }

    /* stop loading and release resources */
    @Override
    public void onDestroy() {
        if (DEBUG) Logger.debug(tag, tag + "->onDestroy()");
        // Unregisters before stopping, and clearing the shared list leaves the adapter with no
        // rows.
        AppListManager.getInstance(view.getContext())
                .removeListener(this);
        AppListManager.getInstance(view.getContext())
                .stopLoading();
        this.sections.clear();
    }

    @Override
    public void refreshSections() {
        if (DEBUG) Logger.debug(tag, tag + "->loadData()");
        // State 2 makes the controller show its loading indicator until AllSizeComputedTask sets
        // 1.
        state = 2;
        AppListManager.getInstance(view.getContext())
                .addListener(this);
        AppListManager.getInstance(view.getContext())
                .startLoading();
    }

    /* Presenter's business logic */

    @Override
    public int getSectionCount() {
        // Returns the load state, not a count of sections.
        return state;
    }

    @Override
    public List<Section<ApplicationEntry>> getSections() {
        return this.sections;
    }

    @Override
    public void onListChanged() {
    }

    final void updateData() {
        if (DEBUG) Logger.debug(tag, tag + "->updateData()");
        // Section titles are read from resources once, and the Section objects are reused on later
        // rebuilds.
        if (this.installedSection == null) {
            String installedTitle = view.getContext().getResources().getString(StringIds.installed);
            this.installedSection = new Section<>(installedTitle);
        }
        if (this.systemSection == null) {
            String systemTitle = view.getContext().getResources().getString(StringIds.system);
            this.systemSection = new Section<>(systemTitle);
        }
        final List<ApplicationEntry> installedAppList = AppStatus.getInstalledApps(view.getContext());
        final List<ApplicationEntry> systemAppList = AppStatus.getSystemApps(view.getContext());
        Collections.sort(installedAppList, new AppComparator());
        Collections.sort(systemAppList, new AppComparator());
        this.installedSection.clear();
        this.systemSection.clear();
        this.installedSection.addItems(installedAppList);
        this.systemSection.addItems(systemAppList);
        // Called from the tasks posted to the UI thread, where the adapter also reads this list.
        sections.clear();
        // A section is listed only when getCount() is above 1: with 5 installed and 1 system, only
        // the installed section is added.
        if (this.installedSection.getCount() > 1)
            sections.add(this.installedSection);
        if (this.systemSection.getCount() > 1)
            sections.add(this.systemSection);
    }

    @Override
    public void onEntriesLoaded() {
    }

    @Override
    public void onSizesLoaded() {
        if (DEBUG) Logger.debug(tag, tag + "->onAllSizeComputed()");
        // Loader callbacks are posted to the UI thread because the tasks touch the view and the
        // shared list.
        ThreadHelper.getInstance().runOnUiThread(new AllSizeComputedTask(this));
    }

    @Override
    public void onPackageAdded(String packageName) {
        if (DEBUG) Logger.debug(tag, tag + "->onPackageListChanged() packageName = " + packageName);
        ThreadHelper.getInstance().runOnUiThread(new PackageChangedTask(this));
    }

    @Override
    public void onPackageRemoved(String packageName) {
        ThreadHelper.getInstance().runOnUiThread(new PackageChangedTask(this));
    }
}
