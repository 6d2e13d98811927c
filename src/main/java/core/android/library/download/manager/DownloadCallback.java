/*
 * Receives the HTTP callbacks for one download and turns them into changes on its DownloadInfo
 * through the owning manager. Progress goes to updateProgress as state 2, throttled, with speed
 * and byte counts filled in. Success, or a failure whose message says the file is already
 * complete, sets state 5 at progress 1, posts record 4 and an after-download event; any other
 * failure sets state 4 and posts record 5. The resumable flag links the calls: onFailure sets it,
 * the next onStart posts record 1 and clears it, and onCancelled clears it too.
 */
package core.android.library.download.manager;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import core.android.library.download.loader.DownloadInfo;
import core.android.library.log.Logger;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {
    
    private DownloadInfo item;
    /**
     * Zero until the first throttled update, so that first speed figure divides by the whole epoch
     * time and comes out near 0.
     */
    private long lastTime;
    /**
     * Starts below any real fraction, so the first onLoading call always passes the 0.02
     * threshold.
     */
    private float lastProgress = -1;
    private long lastLoaded;
    final DownloadManagerBase manager;
    
    public DownloadCallback(DownloadManagerBase manager, final DownloadInfo item) {
        super();
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        float p = (current + 0f) / total;
        Logger.log("", item.title + " onLoading(): " + p + "| " + item.downloadState);
        item.downloadProgress = p;
        if (current == total) {
            item.downloadedBytes = current;
            item.totalBytes = total;
        }
        // Throttles updates: from 0.10, a call at 0.11 within 2 seconds is skipped, while one at
        // 0.13, or any call after 2000 ms, goes through.
        if (p - lastProgress > 0.02 || System.currentTimeMillis() - lastTime > 2000) {
            Logger.log("", item.title + " nofiyDataItem()");
            lastProgress = p;
            try {
                // Bytes since the last update over milliseconds elapsed, times 1000, in long
                // arithmetic; if no millisecond has passed the division throws ArithmeticException
                // and speed becomes 0.
                item.speed = (current - lastLoaded) / (System.currentTimeMillis() - lastTime) * 1000;
            } catch (Exception e) {
                item.speed = 0;
            }
            item.downloadedBytes = current;
            item.totalBytes = total;
            lastTime = System.currentTimeMillis();
            lastLoaded = current;
            manager.updateProgress(item, p, 2);
        }
    }
    
    @Override
    public void onFailure(HttpException error, String msg) {
        // This message is handled as a completed download; filePath keeps the target set when the
        // task was started.
        if (msg.contains("maybe the file has downloaded completely")) {
            manager.postRecord(4, item.objid, item.vsFullFrom, item.distribute, item.isSilentDownload, item.isUpdated,
                    item.version_code, (int) item.speed, "");
            Logger.log("DownloadManager", item.title + " onSuccess()");
            manager.updateProgress(item, 1, 5);
            manager.notifyAfterDownload(item, false, false);
        } else {
            item.resumable = true;
            manager.postRecord(5, item.objid, item.vsFullFrom, item.distribute, item.isSilentDownload, item.isUpdated,
                    item.version_code, -1, msg);
            Logger.log("DownloadManager", item.title + " onFailure() " + msg);
            manager.updateProgress(item, 0, 4);
        }
    }
    
    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        manager.postRecord(4, item.objid, item.vsFullFrom, item.distribute, item.isSilentDownload, item.isUpdated,
                item.version_code, (int) item.speed, "");
        Logger.log("DownloadManager", item.title + " onSuccess()");
        item.filePath = responseInfo.result.getPath();
        manager.updateProgress(item, 1, 5);
        manager.notifyAfterDownload(item, false, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (item.resumable) {
            Logger.log("TLBERG", "onStart");
            manager.postRecord(1, item.objid, item.vsFullFrom, item.distribute, item.isSilentDownload, item.isUpdated,
                    item.version_code, -1, "");
            item.resumable = false;
        }
        Logger.log("DownloadManager", item.title + " onStart()");
        manager.updateProgress(item, -1, 2);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        item.resumable = false;
        Logger.log("DownloadManager", item.title + " onCancelled()");
        // A pause marks the item paused; one cancelled (4), finished (5) or deleted (6) keeps its
        // state.
        if (DownloadStateUtil.getState(item.downloadState) < 4) {
            manager.updateProgress(item, 0, 3);
        }
    }
    
}
