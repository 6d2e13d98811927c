/*
 * Builds the app's two notifications from a Context. The first is a low-memory reminder that this
 * class posts itself, at most once per 24 hours and only while the app is in the background. The
 * second is an ongoing floating-window notification that is returned unposted. Both use
 * RemoteViews layouts, and taps launch activities through PendingIntents. TaskStackBuilder adds
 * the parent activities so that Back leads to them. The low-memory path keeps its last post time
 * in VSPref under "NOTIF_TIME", which carries the 24-hour gate across calls.
 */
package core.android.business.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import core.android.business.R;
import core.android.business.feature.clean.manager.CleaningManager;
import core.android.business.generic.recycler.view.business.activity.CleanActivity;
import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.util.AppStatus;
import core.android.business.preference.VSPref;
import core.android.library.log.Logger;

import java.util.Random;

public class NotificationHelper {
    private static final String TAG = NotificationHelper.class.getSimpleName();

    /**
     * A null context throws NullPointerException before any service is touched. The builder is
     * filled on every call, but the notification is built and posted only when both gate
     * conditions hold.
     */
    public static void notifyLowMemory(Context context) {
        Logger.log(TAG, TAG + "->notifyLowMemory()");
        if (context == null) {
            throw new NullPointerException("context must not be null!");
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext());

        builder.setSmallIcon(R.drawable.ic_launcher); // 设置状态栏中的小图片

        // 设置标题
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setContentText(context.getResources().getString(R.string.notification_clean));
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.low_memory);
        // The custom layout shows the used-memory percent, so a value of 73 is displayed as "73%
        // RAM used".
        rv.setTextViewText(R.id.txt_percent_memory,""+ CleaningManager.getUsedMemoryPercent(context)+"%"+" RAM used");

        builder.setContent(rv);

        // 设置自动取消
        builder.setAutoCancel(true);
        // Auto-cancel plus not ongoing means a tap opens CleanActivity and removes the notice, and
        // the user can also swipe it away.
        builder.setOngoing(false);

        Intent intent = new Intent(context.getApplicationContext(), CleanActivity.class);
        // 构建包含 back stack 的 PendingIntent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext());
        // 添加 back stack 用于返回 intent
        stackBuilder.addParentStack(CleanActivity.class);
        stackBuilder.addNextIntent(intent);

        // Request code 0 with FLAG_CANCEL_CURRENT drops any matching pending intent, so the tap
        // target is rebuilt on each call.
        PendingIntent pi = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        // 设置通知的跳转
        builder.setContentIntent(pi);
        Notification notification ;

        //发送通知，24小时内最多一次
        long hours = (System.currentTimeMillis() - VSPref.getLong(context, "NOTIF_TIME"))/(1000*60*60);
        // Elapsed time is truncated to whole hours. For example, 23 h 59 min since the stored time
        // gives 23 and nothing is posted, while exactly 24 h gives 24 and the notice is posted.
        if (!AppStatus.isAppInForeground(context)&&(hours >= 24) ){
            notification = builder.build();
            // Using one fixed notification id makes each post replace the previous low-memory
            // notice instead of adding another.
            notificationManager.notify(69633, notification);
            // The time is stored only after a post, so skipped calls do not push the next allowed
            // time back.
            VSPref.set(context, "NOTIF_TIME", System.currentTimeMillis());
        }

    }

    /**
     * 获取悬浮框通知
     */
    public static Notification buildFloatingNotification(Context context) {
        // Builds the notification but does not post it; the caller chooses the id and posts it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_floating_window);
        // The seed is a random value from 0 to 99. Home uses it and camera uses seed + 2 as
        // request codes, so the two codes always differ within one build.
        int seed = new Random(System.currentTimeMillis()).nextInt(100);

//        home button
        Intent intentHome = new Intent(context, HomeActivity.class);
        // Each button's intent carries FLAG_ACTIVITY_NEW_TASK because it is launched from the
        // notification rather than from inside an activity.
        intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntentHome = PendingIntent.getActivity(context, seed, intentHome, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.home_layout, pendingIntentHome);

        // Search button
        Intent searchIntent = new Intent(context, SearchActivity_VS.class);
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext());
        stackBuilder.addParentStack(SearchActivity_VS.class);
        stackBuilder.addNextIntent(searchIntent);

        // Search uses request code 0 and boost 1, so boost does not cancel the low-memory notice's
        // CleanActivity intent (code 0) with FLAG_CANCEL_CURRENT, nor the other way round.
        PendingIntent searchPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.search_layout, searchPendingIntent);

//        Camera button
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera button opens whichever app handles ACTION_IMAGE_CAPTURE, and no output
        // location is supplied.
        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent cameraPendingIntent = PendingIntent.getActivity(context, seed + 2, cameraIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.camera_layout, cameraPendingIntent);

//        Boost button
        Intent boostIntent = new Intent(context,CleanActivity.class);
        boostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stackBuilder = TaskStackBuilder.create(context.getApplicationContext());
        stackBuilder.addParentStack(CleanActivity.class);
        stackBuilder.addNextIntent(boostIntent);

        PendingIntent boostPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.boost_layout, boostPendingIntent);

        builder.setWhen(System.currentTimeMillis());// 通知产生的时间，会在通知信息里显示
        builder.setSmallIcon(R.drawable.ic_floating_vshare);// 设置状态栏中的小图片
        builder.setContentTitle(context.getResources().getString(R.string.app_name));// 设置通知的标题
        // 设置通知的内容
        builder.setContentText(context.getResources().getString(R.string.share_words));
        builder.setAutoCancel(false);// 不自动取消
        builder.setOngoing(true);// 不可以被滑动删除

        // The two SDK checks are complementary, so exactly one runs. From API 11 the custom button
        // layout is used; below that the plain notification's tap opens HomeActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder.setContent(remoteViews);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder.setContentIntent(pendingIntentHome);
        }

        return builder.build();
    }


}
