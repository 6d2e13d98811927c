/*
 * Handler on a supplied Looper that keeps stored download records in step with the managers. Code
 * 10 inserts or updates the record for msg.obj, 11 deletes it, and 12 reloads every stored record
 * into DownloadController and, when the network allows, resumes paused and failed downloads on the
 * UI thread.
 */
package core.android.library.download.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import core.android.business.application.VSApplication;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.preference.VSPref;
import core.android.library.download.loader.DownloadDbUtils;
import core.android.library.download.loader.DownloadInfo;
import core.android.library.util.NetworkUtil;

import java.util.List;

public class DownloadHandler extends Handler {

    private Context context;

    public DownloadHandler(Looper looper, Context handlerContext) {
        super(looper);
        context = handlerContext;
    }

    /**
     * isUpdated is recomputed per record; when the package is not installed isUpdatable throws and
     * the stored value is kept.
     */
    private void refreshDownloads() {
        List<DownloadInfo> list = DownloadDbUtils.queryAll(context);
        if (list != null) {
            
            for (DownloadInfo info : list) {
                try {
                    info.isUpdated = DownloadController.getInstance().isUpdatable(context, info.objid, info.version_code);
                } catch (Exception e) {
                }
            }
            DownloadController.getInstance().reloadItems(list);
            
            boolean can_download = false;
            
            VSApplication application = VSApplication.getInstance();
            boolean isWifiConnected = NetworkUtil.isWifiConnected(application);
            boolean isOnlyWifi = VSPref.getBoolean(application, VSPref.ONLYWIFIDOWNLOAD);
            
            // Wi-Fi always allows downloading; mobile data only when the Wi-Fi-only preference is off.
            if (isWifiConnected || NetworkUtil.isMobileConnected(application) && !isOnlyWifi) {
                can_download = true;
            }
            
            // The resume runs on the UI thread, not on this handler's looper.
            if (can_download) {
                ThreadHelper.getInstance().runOnUiThread(new ResumeAllTask(this));
            }
        }
    }

    /**
     * Updates when a record for the item exists and inserts otherwise, so code 10 serves new and
     * resumed downloads alike.
     */
    private void saveRecord(DownloadInfo info) {
        if (DownloadDbUtils.hasRecord(context, info)) {
            DownloadDbUtils.updateRecord(context, info);
        } else {
            DownloadDbUtils.insertRecord(context, info);
        }
    }

    private void deleteRecord(DownloadInfo info) {
        DownloadDbUtils.deleteRecord(context, info);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // For code 12 the object is unused, and the cast also accepts null.
        DownloadInfo info = (DownloadInfo) msg.obj;
        switch (msg.what) {
            case 10: // 新增或继续
                saveRecord(info);
                break;
            case 11: // 取消
                deleteRecord(info);
                break;
            case 12: // 刷新
                refreshDownloads();
                break;
            default:
                break;
        }
    }
}
