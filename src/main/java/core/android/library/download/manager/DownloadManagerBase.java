/*
 * Tracks download items by objid and drives their HTTP downloads, turning user actions into start,
 * pause, resume, cancel, delete and finish steps. Each state is a packed int (see
 * DownloadStateUtil) stored on the DownloadInfo; updateProgress stores it, queues observer
 * notification on the UI thread and posts a DownloadMessageEvent, while DownloadCallback feeds
 * progress and results back into it. Pausing cancels the HttpHandler but keeps it on the item, and
 * onDownloadAction later reads that handler's state to decide whether a tap pauses or resumes. Map
 * access is guarded by a lock shared by all instances.
 */
package core.android.library.download.manager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import core.android.business.application.VSApplication;
import core.android.business.holder.DownloadVssEvent;
import core.android.business.holder.OpenAppEvent;
import core.android.business.holder.DownloadMessageEvent;
import core.android.business.holder.DownloadStartEvent;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.StringIds;
import core.android.library.data.VSCommonItem;
import core.android.library.download.loader.DownloadInfo;
import core.android.library.transfer.DownloadEntry;
import core.android.library.log.Logger;
import core.android.library.paths.AppPaths;
import core.android.library.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class DownloadManagerBase {

    /**
     * Keyed by objid; insertion order is kept, but getActiveItems re-sorts by timestamp.
     */
    protected final LinkedHashMap<String, DownloadInfo> itemMap = new LinkedHashMap<String, DownloadInfo>();
    private HttpUtils downloader;
    /**
     * Read by ObserverNotifyTask on the UI thread, in the order observers were added.
     */
    List<DownloadObserver> observers = new LinkedList<DownloadObserver>();
    /**
     * Static, so the foreground and silent managers block each other on map access.
     */
    protected static final Object lock = new Object();
    /**
     * Last result of getActiveItems, rebuilt on each call to it.
     */
    protected ArrayList<DownloadInfo> sortedItems;

    public DownloadManagerBase() {
        downloader = new HttpUtils();
        downloader.configRequestThreadPoolSize(3);
    }

    /**
     * Wraps a download record in a DownloadVssEvent posted on the bus; the type codes used in this
     * package are 1, 4, 5 and 6, with speed -1 where none applies.
     */
    final void postRecord(int recordType, String objid, String vsFullFrom, String distribute, boolean isSilentDownload, boolean isUpdatable,
            int versionCode, int speed, String reason) {
        postBusEvent(new DownloadVssEvent(recordType, objid, vsFullFrom, distribute, isSilentDownload, isUpdatable, versionCode, speed,
                reason));
    }

    /**
     * Replaces the whole packed state, progress included; progress 1 with state 5 stores 100 << 4
     * | 5 = 1605.
     */
    void updateProgress(DownloadInfo info, float progress, int state) {
        int newState = DownloadStateUtil.packState(progress, state);
        info.downloadState = newState;
        
        notifyObservers(info.objid, newState);
        
        postBusEvent(new DownloadMessageEvent(info, 10));
    }

    /**
     * For objids no longer held: only observers hear of it, with no item changed and no bus event
     * posted.
     */
    private void updateStateById(String objid, float progress, int state) {
        int newState = DownloadStateUtil.packState(progress, state);
        notifyObservers(objid, newState);
    }

    private void notifyObservers(final String objid, final int newState) {
        if (observers != null) {
            ThreadHelper.getInstance().runOnUiThread(new ObserverNotifyTask(this, objid, newState));
        }
    }

    /**
     * Any earlier handler on the item is replaced by the new one, and filePath is set to the
     * target before the request is made; an invalid target marks the item state 4 instead.
     */
    private void startDownloadTask(DownloadInfo info) {
        String targetPath = getTargetPath(info);
        if (targetPath == null) {
            Logger.log("DownloadManager", "startDownloadTask() invalid target " + info.objid);
            updateProgress(info, 0, 4);
            return;
        }
        info.filePath = targetPath;
        // The new DownloadCallback reports all later progress and results for this item back to
        // this manager.
        info.downloadTask = downloader.download(info.download_url, targetPath, true, true, new DownloadCallback(this, info));

        // setState on 0 gives exactly 1, so stored progress is dropped until the callback reports
        // again.
        info.downloadState = DownloadStateUtil.setState(0, 1);
        notifyObservers(info.objid, info.downloadState);
        
        postBusEvent(new DownloadMessageEvent(info, 10));
    }

    /**
     * Picks the folder by item_type (1 getDownloadPicsDir, 2 getDownloadMusicDir, anything else
     * getDownloadDir) and returns the folder joined with objid.
     */
    private String getTargetPath(DownloadInfo info) {
        String parentFilePath = null;
        switch (info.item_type) {
            case 0:
                parentFilePath = AppPaths.getDownloadDir();
                break;
            case 1:
                parentFilePath = AppPaths.getDownloadPicsDir();
                break;
            case 2:
                parentFilePath = AppPaths.getDownloadMusicDir();
                break;
            default:
                parentFilePath = AppPaths.getDownloadDir();
                break;
        }
        // Judge target path isExist
        File dir = new File(parentFilePath);
        // A missing folder triggers AppPaths.initialize with the app name; the folder path chosen
        // above is not re-read afterwards.
        if (!dir.exists()) {
            AppPaths.initialize(VSApplication.getInstance().getResources().getString(StringIds.app_name));
        }
        try {
            String basePath = dir.getCanonicalPath();
            String targetPath = new File(dir, info.objid).getCanonicalPath();
            // Returns null unless objid resolves strictly inside the folder: "../x" escapes it and
            // "." resolves to the folder itself, so both are refused.
            if (!targetPath.startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return parentFilePath + "/" + info.objid;
    }

    /**
     * A DownloadInfo is returned as is, keeping its progress, state and jump_css; any other item
     * is copied field by field into a new DownloadInfo with downloadProgress reset to 0 and
     * jump_css set from item_type.
     */
    public DownloadInfo toDownloadItem(VSCommonItem item) {
        DownloadInfo one;
        if (item instanceof DownloadInfo) {
            one = (DownloadInfo) item;
        } else {
            one = new DownloadInfo();

            one.create_time = item.create_time;
            one.description = item.description;
            one.distribute = item.distribute;
            one.download_url = item.download_url;
            one.extra_value = item.extra_value;
            one.icon = item.icon;
            one.isSelected = item.isSelected;
            one.isSilentDownload = item.isSilentDownload;
            one.item = item.item;
            one.adapter_postion = item.adapter_postion;
            one.adapter_sub_postion = item.adapter_sub_postion;
            one.objid = item.objid;
            one.downloadProgress = 0;
            one.picture = item.picture;
            one.rating = item.rating;
            one.size = item.size;
            one.title = item.title;
            one.total_count = item.total_count;
            one.version_code = item.version_code;
            one.version_name = item.version_name;
            one.vsfrom = item.vsfrom;
            one.vsFullFrom = item.vsFullFrom;
            one.item_type = item.item_type;
            one.downloadState = item.downloadState;
            one.isUpdated = item.isUpdated;
            setJumpStyle(one);
        }
        return one;
    }

    public DownloadInfo getItem(String objid) {
        synchronized (lock) {
            return itemMap.get(objid);
        }
    }

    /**
     * Leaves out state 6, and state 5 unless item_type is 0, so finished items of other types drop
     * out; the rest is ordered by timestamp ascending.
     */
    public List<DownloadInfo> getActiveItems() {
        synchronized (lock) {
            ArrayList<DownloadInfo> items = new ArrayList<DownloadInfo>();
            for (DownloadInfo item : itemMap.values()) {
                int state = DownloadStateUtil.getState(item.downloadState);
                if (state != 6 && (state != 5 || item.item_type == 0)) {
                    items.add(item);
                }
            }

            Collections.sort(items, new DownloadComparator(11));
            sortedItems = items;
            return items;
        }
    }

    /**
     * Decides what a tap does; a null item or objid is ignored. An unknown objid opens the app
     * when its state is 6, else is stored and started. A known item in state 5 posts the
     * installable after-download event if its file exists, or restarts; state 6 opens the app;
     * otherwise a missing handler restarts, CANCELLED or FAILURE resumes, SUCCESS posts the
     * after-download event and LOADING, STARTED or WAITING pauses.
     */
    public void onDownloadAction(VSCommonItem vsItem, boolean isForceStart, boolean isAutoMove) {
        if (vsItem == null || vsItem.objid == null)
            return;
        Logger.log("DownloadManager", "onDownloadAction()->" + vsItem.objid);
        synchronized (lock) {
            DownloadInfo downloadItem = itemMap.get(vsItem.objid);
            if (downloadItem == null) {
                // 首次下载或更新下载或下载未保存
                if (DownloadStateUtil.getState(vsItem.downloadState) == 6 && !isForceStart) {
                    // 如果检测出应用已经更新了(入库之后更新 或者 下载页面显示了，再系统安装了程序)
                    postBusEvent(new OpenAppEvent(vsItem.objid));
                } else {
                    // 正常状态的应用
                    DownloadInfo details = toDownloadItem(vsItem);
                    itemMap.put(details.objid, details);
                    startNewDownload(details);
                }
            } else {
                // 有可能是原来下载着 或者下载完成了 或者下载了将近失败了
                HttpHandler<File> handler = downloadItem.downloadTask;
                int state = DownloadStateUtil.getState(downloadItem.downloadState);
                if (state == 5 && !isForceStart) {
                    // 下载完成了 --> 安装
                    if (isFileExists(downloadItem)) {
                        notifyAfterDownload(downloadItem, true, isAutoMove);
                    } else {
                        startNewDownload(downloadItem);
                    }
                } else if (state == 6 && !isForceStart) {
                    // 检测出应用已经更新了
                    postBusEvent(new OpenAppEvent(downloadItem.objid));
                } else {
                    if (handler == null) {
                        startNewDownload(downloadItem);
                    } else {
                        HttpHandler.State handlerState = handler.getState();
                        // With isForceStart a running or waiting task is left alone: addAll passes
                        // true, so it never pauses a download already in progress.
                        if (handlerState == HttpHandler.State.LOADING && !isForceStart) {
                            Logger.log("DownloadManager", "DownloadInfo:->Loading" + handlerState);
                            pauseDownload(downloadItem);
                        } else if (handlerState == HttpHandler.State.CANCELLED) {
                            resumeDownload(downloadItem);
                        } else if (handlerState == HttpHandler.State.FAILURE) {
                            resumeDownload(downloadItem);
                        } else if (handlerState == HttpHandler.State.STARTED && !isForceStart) {
                            pauseDownload(downloadItem);
                        } else if (handlerState == HttpHandler.State.SUCCESS && !isForceStart) {
                            notifyAfterDownload(downloadItem, true, isAutoMove);
                        } else if (handlerState == HttpHandler.State.WAITING && !isForceStart) {
                            Logger.log("DownloadManager", "DownloadInfo:->Wating" + handlerState);
                            pauseDownload(downloadItem);
                        }
                    }
                }
            }
        }
    }

    public void addObserver(DownloadObserver observer) {
        observers.add(observer);
        Logger.log("DownloadManager", "addDownloadDataObserver" + observers.size());
    }

    public void putItem(DownloadInfo item) {
        synchronized (lock) {
            itemMap.put(item.objid, item);
        }
    }

    /**
     * installable and autoMove travel on the DownloadEntry; DownloadCallback passes false for
     * both, onDownloadAction passes true and its isAutoMove.
     */
    public void notifyAfterDownload(final DownloadInfo info, final boolean installable, final boolean autoMove) {
        Logger.log("DownloadManager", "doAfterDownload()" + info.title);
        postBusEvent(new DownloadEntry(info, installable, autoMove));
    }

    /**
     * Every bus event from this class goes through here and is posted on the UI thread by a
     * BusPostTask.
     */
    public void postBusEvent(Object event) {
        ThreadHelper.getInstance().runOnUiThread(new BusPostTask(this, event));
    }

    public void deleteItem(String objid, boolean isDeleteFile) {
        synchronized (lock) {
            DownloadInfo info = itemMap.get(objid);
            if (info == null) {
                // Unknown objid: observers get state 6 at progress 0, that is the value 6.
                updateStateById(objid, 0, 6);
            } else {
                if (isDeleteFile) {
                    // The entry is removed from the map only when the file is deleted too;
                    // otherwise it stays, marked 6. A running download is stopped first.
                    pauseDownload(info);
                    itemMap.remove(objid);
                    FileUtil.deleteFile(info.filePath);
                }
                updateProgress(info, 0, 6);
            }
        }
    }

    /**
     * Each item is force-started in list order; see onDownloadAction for what forcing skips.
     */
    public void addAll(List<VSCommonItem> downloadItems) {
        for (VSCommonItem vsItem : downloadItems) {
            onDownloadAction(vsItem, true, false);
        }
    }

    /**
     * Rebuilds and re-sorts the active list on every call, so the count follows the getActiveItems
     * filter.
     */
    public int getCount() {
        sortedItems = (ArrayList<DownloadInfo>) getActiveItems();
        return sortedItems == null ? 0 : sortedItems.size();
    }

    public void removeObserver(DownloadObserver observer) {
        observers.remove(observer);
        Logger.log("DownloadManager", "removeDownloadDataObserver" + observers.size());
    }

    public void removeItem(DownloadInfo info) {
        synchronized (lock) {
            itemMap.remove(info.objid);
        }
    }

    /**
     * Sets state 4 at progress 0 and posts record 6; if the callback's onCancelled runs after
     * this, it finds state 4 and leaves it.
     */
    public void cancelDownload(String objid) {
        DownloadInfo info = getItem(objid);
        if (info != null) {
            // Stops the handler before dropping the task reference.
            pauseDownload(info);
            // With the task cleared, the next onDownloadAction starts a fresh download instead of
            // resuming the old handler.
            info.downloadTask = null;
            updateProgress(info, 0, 4);
            // 如果取消了，记在日志里
            postRecord(6, info.objid, info.vsFullFrom, info.distribute, info.isSilentDownload, info.isUpdated,
                    info.version_code, -1, "");
        }
    }

    /**
     * Replaces the map contents entirely and tells observers each item's stored state; a null list
     * keeps the current map.
     */
    public void reloadItems(List<DownloadInfo> items) {
        synchronized (lock) {
            if (items != null) {
                itemMap.clear();
                for (DownloadInfo info : items) {
                    itemMap.put(info.objid, info);
                    notifyObservers(info.objid, info.downloadState);
                }
            }
        }
    }

    public void resumeAll() {
        Logger.log("DownloadManager", "resumeAllDownload()");
        // Iterates under the lock, so another thread cannot change the map during this loop.
        synchronized (lock) {
            for (DownloadInfo info : itemMap.values()) {
                int state = DownloadStateUtil.getState(info.downloadState);
                if (state == 4 || state == 3) {
                    resumeDownload(info);
                }
            }
        }
    }

    /**
     * Stamps the item with the current time, which getActiveItems sorts by, then posts
     * DownloadStartEvent before creating the task.
     */
    public void startNewDownload(final DownloadInfo item) {
        Logger.log("DownloadManager", "startNewDownload()" + item.title);
        item.timestamp = System.currentTimeMillis();
        postBusEvent(new DownloadStartEvent(item.objid));
        startDownloadTask(item);
    }

    /**
     * Sets state 5 at progress 0 on a held item; an unknown objid only tells observers state 0.
     */
    public void markCompleted(String objid) {
        synchronized (lock) {
            DownloadInfo info = itemMap.get(objid);
            if (info == null) {
                updateStateById(objid, 0, 0);
            } else {
                updateProgress(info, 0, 5);
            }
        }
    }

    public void stopAll() {
        Logger.log("DownloadManager", "stopAllDownload()");
        synchronized (lock) {
            for (DownloadInfo info : itemMap.values()) {
                int state = DownloadStateUtil.getState(info.downloadState);
                // Only states 1 and 2 are paused; the change to state 3 comes later from
                // DownloadCallback.onCancelled.
                if (state == 2 || state == 1) {
                    pauseDownload(info);
                }
            }
        }
    }

    /**
     * Cancels the handler but keeps the reference, so onDownloadAction later sees CANCELLED and
     * resumes; with no handler only a log line is written.
     */
    public void pauseDownload(final DownloadInfo item) {
        Logger.log("DownloadManager", "pauseDownload()" + item.title);
        HttpHandler<File> handler = item.downloadTask;
        if (handler != null) {
            handler.cancel();
        } else {
            Logger.log("DownloadManager", "pauseDownload() fail" + item.title);
        }
    }

    public boolean isDownloading(String objid) {
        DownloadInfo item = getItem(objid);
        if (item != null) {
            // Only the state bits are compared, so a failed item counts as not downloading
            // whatever its progress.
            if (DownloadStateUtil.getState(item.downloadState) != 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a new task through startDownloadTask; unlike startNewDownload it leaves the
     * timestamp, and so the sort position, unchanged.
     */
    public void resumeDownload(final DownloadInfo item) {
        Logger.log("DownloadManager", "resumeDownload()" + item.title);
        startDownloadTask(item);
    }

    public boolean isFileExists(DownloadInfo info) {
        File file = new File(info.filePath);
        return file.exists();
    }
    
    public void setJumpStyle(DownloadInfo info) {
        if (info.item_type == 0) {
            info.jump_css = 105;
        } else if (info.item_type == 1) {
            info.jump_css = 108;
        }
    }
    
}
