package core.android.business.generic.recycler.view.business.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;

import core.android.business.apk.ApkInfo;
import core.android.business.generic.recycler.contract.HeaderView;
import core.android.business.mvp.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * APK manager: finds the .apk files on storage, lists them, watches them for deletion and deletes
 * the selected ones when the clean button is pressed. The list and the header change on the main
 * thread only.
 */
public class ApkManagerPresenter extends BasePresenter<HeaderView> implements PathDeletedListener {

    /** Folder levels below the storage root that are searched, as in APKService. */
    static final int SCAN_DEPTH = 5;

    /**
     * Scan results and deletion reports are posted here, so items is only changed on the main
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<WatchedApkInfo> items = new ArrayList<WatchedApkInfo>();
    private ApkListAdapter adapter = null;
    /**
     * Until the first result the header is left alone, so the empty page is not shown while the
     * scan runs.
     */
    private boolean scanned = false;
    /**
     * Set in destroy; a scan that finishes afterwards must not start observers that nothing would
     * stop.
     */
    private boolean destroyed = false;

    public ApkManagerPresenter() {
    }

    /**
     * Starts the scan; its result arrives on the main thread.
     */
    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        // The application context, so the scan thread does not hold the activity. A new scan
        // starts on every attach.
        new ApkScanThread(this, activity.getApplicationContext()).start();
    }

    @Override
    public void onAttachView(HeaderView view) {
        super.onAttachView(view);
        adapter = new ApkListAdapter(this);
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getViewContext()));
        recyclerView.setAdapter(adapter);
        // The scan may finish before a view exists; its header is drawn now.
        if (scanned) {
            updateHeader();
        }
    }

    @Override
    public void onDetachView() {
        // Cleared so refresh does not notify a list that is no longer shown.
        adapter = null;
        super.onDetachView();
    }

    @Override
    public void destroy() {
        destroyed = true;
        // Observers are stopped before the list is dropped, since nothing else would stop them.
        for (WatchedApkInfo item : items) {
            item.stopObserving();
        }
        items.clear();
        super.destroy();
    }

    /**
     * Takes the scan result: every file starts selected and watched.
     */
    void onScanFinished(List<ApkInfo> result) {
        if (destroyed) {
            return;
        }
        scanned = true;
        for (ApkInfo info : result) {
            WatchedApkInfo item = new WatchedApkInfo(info, this);
            item.setSelected(true);
            item.startObserving();
            items.add(item);
        }
        refresh();
    }

    /**
     * Deletes the selected files; a file that cannot be deleted stays in the list.
     */
    public void clean() {
        Iterator<WatchedApkInfo> iterator = items.iterator();
        // Removal goes through the iterator; removing from items directly while looping would
        // throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            WatchedApkInfo item = iterator.next();
            if (item.isSelected()) {
                // Stopped first, so the deletion is not reported back through onDeleted.
                item.stopObserving();
                if (new File(item.path).delete()) {
                    iterator.remove();
                } else {
                    // Watched again, so a later deletion from outside still removes it from the
                    // list.
                    item.startObserving();
                }
            }
        }
        refresh();
    }

    /**
     * A watched file was deleted elsewhere; called on the observer's thread.
     */
    @Override
    public void onDeleted(String path) {
        handler.post(new ApkDeletedRunnable(this, path));
    }

    void removeItem(String path) {
        Iterator<WatchedApkInfo> iterator = items.iterator();
        while (iterator.hasNext()) {
            WatchedApkInfo item = iterator.next();
            // Removes every entry with that path; an unknown path changes nothing but still
            // refreshes.
            if (item.path.equals(path)) {
                item.stopObserving();
                iterator.remove();
            }
        }
        refresh();
    }

    void onSelectionChanged() {
        updateHeader();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateHeader();
    }

    /**
     * With files: the trash icon and the clean button with the selected size, e.g. "Clean 12 MB".
     * Without: the empty page and no clean button.
     */
    private void updateHeader() {
        HeaderView view = getView();
        if (view == null || !scanned) {
            return;
        }
        if (items.isEmpty()) {
            view.hideHeader();
            view.showPlaceholder();
        } else {
            // Only selected files count; with files listed but none selected, the header still
            // shows, with a zero size.
            long selectedSize = 0;
            for (WatchedApkInfo item : items) {
                if (item.isSelected()) {
                    selectedSize += item.size;
                }
            }
            Context context = view.getViewContext();
            view.showHeader();
            view.setTitle("Clean " + Formatter.formatFileSize(context, selectedSize));
        }
    }
}
