/*
 * Asks the server whether one installed app has a newer version and, if so, posts a notification
 * that opens its detail screen. Each intent supplies packageName, versionCode and versionName.
 * checkUpdate sends the request and blocks the IntentService worker on lock until
 * CheckUpdateCallback reports done, so intents are checked one after another. The callback parses
 * the reply with parseUpdateInfo and calls showUpdateNotification, which are package-private so it
 * can reach them.
 */
package core.android.business.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import core.android.business.DrawableRes;
import core.android.business.StringIds;
import core.android.business.generic.recycler.view.business.activity.AppGameDetailActivity;
import core.android.business.url.ApiUrls;
import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查应用更新的服务
 */
public class CheckUpdateService extends IntentService {

    private static final String updateUrl = ApiUrls.upgradeOldListUrl;
    final Object lock = new Object();

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    /**
     * Expects a body shaped {"data":{"data":[{...}]}} and reads name, version_name and appid from
     * the first array element only; an absent key leaves that field null. A null body, a missing
     * level or an empty array returns null, and malformed JSON is printed and also returns null.
     */
    UpdateInfo parseUpdateInfo(String result) {
        UpdateInfo info = null;
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                if (root.has("data")) {
                    JSONObject data = root.getJSONObject("data");
                    if (data.has("data")) {
                        JSONArray appData = data.getJSONArray("data");
                        if (appData != null && appData.length() > 0) {
                            JSONObject appJson = appData.getJSONObject(0);
                            if (appJson != null) {
                                UpdateInfo appInfo = new UpdateInfo();
                                if (appJson.has("name")) {
                                    appInfo.name = appJson.getString("name");
                                }
                                if (appJson.has("version_name")) {
                                    appInfo.newVersion = appJson.getString("version_name");
                                }
                                if (appJson.has("appid")) {
                                    appInfo.appId = appJson.getString("appid");
                                }
                                info = appInfo;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    private void checkUpdate(Intent intent) {
        if (intent == null) {
            return;
        }
        String packageName = intent.getStringExtra("packageName");
        String version = intent.getStringExtra("versionCode");
        String versionName = intent.getStringExtra("versionName");
        // versionName is not checked, so a missing one shows as the text null in the notification
        // subtitle.
        if (packageName == null || version == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // For packageName com.example.app and versionCode 42 this gives
        // [{"appid":"com.example.app","version_code":42}]; the version is inserted unquoted, so it
        // must be numeric text for the array to be valid JSON.
        params.put("apps_info", String.format("[{\"appid\":\"%s\",\"version_code\":%s}]", packageName, version));
        CheckUpdateCallback callback = new CheckUpdateCallback(this, versionName);
        HttpClient.getInstance().newRequest().url(updateUrl).params(params).cachePolicy(CachePolicy.NoCache).callback(callback).execute();
        // Waiting here keeps onHandleIntent from returning while the request is in flight; an
        // interrupt ends the wait early and restores the thread's interrupt flag.
        synchronized (lock) {
            try {
                // Waits only while the callback has not finished, so a notify that came before
                // this point is not waited for again.
                while (!callback.done) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    void showUpdateNotification(UpdateInfo info) {
        if (info == null) {
            return;
        }
        // The title resource is a format string that takes the app name; the subtitle reads
        // current version, the subtitle text, then the new version.
        String title = String.format(getResources().getString(StringIds.notification_new_update_title), info.name);
        String subtitle = info.currentVersion + " " + getResources().getString(StringIds.notification_new_update_subtitle) + " " + info.newVersion;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(DrawableRes.ic_launcher).setContentTitle(title)
            .setContentText(subtitle).setAutoCancel(true);
        // The detail activity gets the appid as extra_objid, and the task stack adds the
        // activity's declared parents so Back leads into the app instead of out of it.
        Intent i = new Intent(getApplicationContext(), AppGameDetailActivity.class);
        i.putExtra("extra_objid", info.appId);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(AppGameDetailActivity.class);
        stackBuilder.addNextIntent(i);
        // A random id in 0..65534 lets several update notifications coexist; two can still collide
        // and replace each other. It is also the request code, so each notification keeps its own
        // pending intent and appid extra.
        int notifyId = (int) (Math.random() * 65535);
        PendingIntent pi = stackBuilder.getPendingIntent(notifyId, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        notificationManager.notify(notifyId, notification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        checkUpdate(intent);
    }
}
