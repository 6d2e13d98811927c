/*
 * Front door for downloads, holding one foreground and one silent DownloadManagerBase and routing
 * each call to one or both. Most queries and actions touch only the foreground manager.
 * startDownload decides which manager runs an item and can move an unfinished item from the silent
 * manager to the foreground one. reloadItems splits records loaded from storage between the two
 * managers after normalising their states. A single static instance is created when the class
 * loads.
 */
package core.android.library.download.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lidroid.xutils.http.HttpHandler;

import core.android.business.application.VSApplication;
import core.android.library.data.VSCommonItem;
import core.android.library.download.loader.DownloadInfo;
import core.android.library.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadController {

    private final ForegroundDownloadManager foregroundManager;
    private final SilentDownloadManager silentManager;

    public DownloadController() {
        foregroundManager = new ForegroundDownloadManager();
        silentManager = new SilentDownloadManager();
    }

    private static final DownloadController instance = new DownloadController();

    public static DownloadController getInstance() {
        return instance;
    }

    /**
     * Returns the held item's packed state if the foreground manager has it; otherwise asks the
     * package manager: installed but older than versionCode gives state 8, installed and not older
     * gives 6, and a missing package leaves 0.
     */
    public int getDownloadState(Context context, String objid, int versionCode) {
        int state = 0;
        DownloadInfo item = getItem(objid);
        if (item != null) {
            state = item.downloadState;
        } else {
            try {
                state = isUpdatable(context, objid, versionCode) ? DownloadStateUtil.packState(0, 8) : DownloadStateUtil.packState(0,
                        6);
            } catch (Exception ignore) {
            }
        }
        return state;
    }

    /**
     * Only the foreground manager is searched; items held only by the silent manager return null.
     */
    public DownloadInfo getItem(String objid) {
        return foregroundManager.getItem(objid);
    }

    public void download(VSCommonItem item) {
        startDownload(item, false, false);
    }

    public void download(List<VSCommonItem> items) {
        for (VSCommonItem item : items) {
            download(item);
        }
    }

    /**
     * A silent request is dropped when the foreground manager already holds the objid. A
     * foreground request first checks the silent manager: a finished silent item stays there and
     * is handed to its onDownloadAction with isAutoMove true; any other silent item is moved into
     * the foreground map first, so the foreground action finds it with its existing task.
     */
    public void startDownload(VSCommonItem item, boolean isSilent, boolean autoReengage) {
        if (isSilent) {
            if (foregroundManager.getItem(item.objid) == null) {
                item.isSilentDownload = true;
                silentManager.onDownloadAction(item, false, autoReengage);
            }
        } else {
            DownloadInfo info = silentManager.getItem(item.objid);
            if (info != null) {
                if (DownloadStateUtil.getState(info.downloadState) == 5) {
                    // 如果是下载完成的静默下载项目,开始执行静默下载
                    info.isSilentDownload = true;
                    silentManager.onDownloadAction(item, false, true);
                } else {
                    // 不是下载完成的
                    info.isSilentDownload = false;
                    foregroundManager.putItem(info);
                    silentManager.removeItem(info);
                    foregroundManager.onDownloadAction(item, false, autoReengage);
                }
            } else {
                // 直接执行前台下载
                foregroundManager.onDownloadAction(item, false, autoReengage);
            }
        }
    }

    public void addObserver(DownloadObserver observer) {
        foregroundManager.addObserver(observer);
    }

    /**
     * The items go to the foreground manager and are force-started.
     */
    public void addAll(List<VSCommonItem> items) {
        foregroundManager.addAll(items);
    }

    public void deleteItem(String objid, boolean isDeleteFile) {
        foregroundManager.deleteItem(objid, isDeleteFile);
    }

    public int getDownloadingCount() {
        return foregroundManager.getCount();
    }

    /**
     * Throws when the package is not installed (getPackageInfo throws NameNotFoundException, or
     * returns null); true only when the installed versionCode is lower than the given one.
     */
    public boolean isUpdatable(Context context, String objid, int versionCode) throws Exception {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(objid, 0);
        if (null == packageInfo) {
            throw new Exception();
        }
        return packageInfo.versionCode < versionCode ? true : false;
    }

    /**
     * Normalises every loaded item as it splits them by isSilentDownload: it sets jump_css, marks
     * this app's own entry state 6 when its version equals the installed one, and turns states 1
     * and 2 with no HttpHandler into 3, since no task runs for them after loading. A null list
     * changes nothing.
     */
    public void reloadItems(List<DownloadInfo> items) {
        if (items != null) {
            List<DownloadInfo> silentDownloadItems = new ArrayList<DownloadInfo>();
            List<DownloadInfo> foreDownloadItems = new ArrayList<DownloadInfo>();
            for (DownloadInfo info : items) {
                foregroundManager.setJumpStyle(info);
                if (info.isSilentDownload) {
                    // 静默下载项目
                    silentDownloadItems.add(info);
                } else {
                    foreDownloadItems.add(info);
                }
                HttpHandler<File> handler = info.downloadTask;
                int state = DownloadStateUtil.getState(info.downloadState);

                // Get the self state
                if (TextUtils.equals(info.objid, VSApplication.getInstance().getPackageName())) {
                    int versionCode = NetworkUtil.getVersionCode(VSApplication.getInstance());
                    if (info.version_code == versionCode) {
                        state = 6;
                        info.downloadState = DownloadStateUtil.setState(info.downloadState, state);
                    }
                }

                if (handler == null && (state == 2 || state == 1)) {
                    // 没有下载任务，将下载状态变成暂停
                    info.downloadState = DownloadStateUtil.setState(info.downloadState, 3);
                }
            }
            // Each manager's reloadItems replaces its whole map, so items absent from its list are
            // dropped.
            foregroundManager.reloadItems(foreDownloadItems);
            silentManager.reloadItems(silentDownloadItems);
        }
    }

    public void cancelDownload(String objid) {
        foregroundManager.cancelDownload(objid);
        silentManager.cancelDownload(objid);
    }

    public void removeObserver(DownloadObserver observer) {
        foregroundManager.removeObserver(observer);
    }

    public void stopAll() {
        foregroundManager.stopAll();
    }

    public void releaseItem(String objid) {
    }

    public void resumeAll() {
        foregroundManager.resumeAll();
    }

    public void markCompleted(String objid) {
        foregroundManager.markCompleted(objid);
    }

    public boolean isDownloading(String objid) {
        return foregroundManager.isDownloading(objid);
    }
}
