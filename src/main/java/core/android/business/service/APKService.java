/*
 * Deletes a downloaded APK file named by the packageName extra of each intent, on the
 * IntentService worker thread. deleteApk looks the package up in a cached scan list and rescans
 * storage once if it is missing. It then deletes the file at the found path and drops the entry
 * from the list only when the delete succeeded.
 */
package core.android.business.service;

import android.app.IntentService;
import android.content.Intent;

import core.android.business.apk.ApkInfo;
import core.android.business.apk.ApkScanner;
import core.android.library.log.Logger;

import java.io.File;
import java.util.List;

public class APKService extends IntentService {

    /**
     * Static, so the scan result outlives each service instance and later intents in the same
     * process reuse it; null until the first rescan.
     */
    private static List<ApkInfo> apkList = null;

    public APKService() {
        super("APKService");
    }

    private void deleteApk(String packageName) {
        if (packageName == null) {
            return;
        }
        ApkInfo apkInfo = findApk(packageName);
        if (apkInfo == null) {
            // 需要重新搜索
            Logger.debug("devuser", getClass().getSimpleName() + "->deleteApk() need to scan");
            // The rescan replaces the whole list, so entries removed earlier are rebuilt from what
            // the scanner finds.
            apkList = new ApkScanner(getApplicationContext(), null, 5, true).scan();
            apkInfo = findApk(packageName);
        }
        if (apkInfo != null) {
            boolean result = deleteFile(apkInfo);
            Logger.debug("devuser", getClass().getSimpleName() + "->deleteApk() deleted path = " + apkInfo.path);
            if (result) {
                // 删除列表中的对应数据
                apkList.remove(apkInfo);
            }
        } else {
            Logger.debug("devuser", getClass().getSimpleName() + "->deleteApk() not found");
        }
    }

    /**
     * 删除对应目录的Apk文件
     */
    private boolean deleteFile(ApkInfo apkInfo) {
        if (apkInfo != null && apkInfo.path != null) {
            return new File(apkInfo.path).delete();
        }
        return false;
    }

    /**
     * 根据包名查找Apk对应目录
     */
    private ApkInfo findApk(String packageName) {
        if (packageName != null && apkList != null) {
            for(ApkInfo apkInfo : apkList) {
                // Case-insensitive match; if the list holds duplicates, the first matching entry
                // wins.
                if (packageName.equalsIgnoreCase(apkInfo.packageName)) {
                    return apkInfo;
                }
            }
        }
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String packageName = intent.getStringExtra("packageName");
            Logger.debug("devuser", getClass().getSimpleName() + "->onHandleIntent() packageName = " + packageName);
            deleteApk(packageName);
        }
    }
}
