/*
 * Starts FloatingService under Robolectric with the quick-navigation preference on. The first test
 * checks that the floating view is in the window manager and hides or reappears as the menu dialog
 * and rocket screen come and go. The second checks that the foreground notification's buttons
 * start the expected screens. The third checks that the low-memory notice still opens the clean
 * screen after the floating notification is posted again. Each start command rereads the
 * preference, so turning it off and starting again removes the view and stops the service.
 */
package core.android.business.feature.floatingwindow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import core.android.business.R;
import core.android.business.feature.floatingwindow.view.FloatingMenuDialog;
import core.android.business.notification.NotificationHelper;
import core.android.business.generic.recycler.view.business.activity.CleanActivity;
import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import core.android.business.generic.recycler.view.business.activity.RocketActivity;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.preference.VSPref;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingServiceTest {

    /**
     * A view counts as shown only when the service holds one and the window manager shadow lists
     * it; a removed view and a view never created both count as hidden.
     */
    private static boolean viewShown(FloatingService service) {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        return service.floatingView != null && shadow.getViews().contains(service.floatingView);
    }

    @Test
    public void showsTheViewWhileQuickNavigationIsOnAndFollowsTheBroadcasts() {
        Context app = RuntimeEnvironment.getApplication();
        VSPref.setUserValue(app, true, VSPref.QUICKNAVIGATION);
        // Start id 1 is the first start; the view must already be in the window when it returns.
        ServiceController<FloatingService> controller =
                Robolectric.buildService(FloatingService.class).create().startCommand(0, 1);
        FloatingService service = controller.get();
        assertTrue(viewShown(service));

        // The menu hides the view while it is open and shows it again when dismissed.
        FloatingMenuDialog menu = new FloatingMenuDialog(app);
        menu.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewShown(service));
        menu.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewShown(service));
        // Only create is called on the rocket screen, so creating it is enough to hide the view.
        Robolectric.buildActivity(RocketActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewShown(service));

        VSPref.setUserValue(app, false, VSPref.QUICKNAVIGATION);
        // Start id 2 rereads the preference, now false; the service must take the view out of the
        // window and call stopSelf.
        controller.startCommand(0, 2);
        assertFalse(viewShown(service));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void notificationButtonsOpenHomeSearchCameraAndBoost() {
        Context app = RuntimeEnvironment.getApplication();
        VSPref.setUserValue(app, true, VSPref.QUICKNAVIGATION);
        FloatingService service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away while the service runs.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Applying the RemoteViews into a throwaway FrameLayout gives real views whose clicks fire
        // the notification's pending intents.
        View buttons = notification.contentView.apply(app, new FrameLayout(app));

        int[] ids = {R.id.home_layout, R.id.search_layout, R.id.camera_layout, R.id.boost_layout};
        String[] opened = {HomeActivity.class.getName(), SearchActivity_VS.class.getName(),
                MediaStore.ACTION_IMAGE_CAPTURE, CleanActivity.class.getName()};
        // The camera button starts an intent by action with no component, so for it the action is
        // compared and for the others the class name.
        for (int i = 0; i < ids.length; i++) {
            buttons.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf((Application) app).getNextStartedActivity();
            assertEquals(opened[i], started.getComponent() != null
                    ? started.getComponent().getClassName() : started.getAction());
        }
    }

    @Test
    public void lowMemoryNoticeAndBoostEachKeepTheirCleanScreenIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VSPref.setUserValue(app, true, VSPref.QUICKNAVIGATION);
        ServiceController<FloatingService> controller =
                Robolectric.buildService(FloatingService.class).create().startCommand(0, 1);
        // The low-memory notice is posted while the app is in the background.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An entry of cached importance for this app makes it look backgrounded to code that
        // inspects the running processes.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Arrays.asList(process));
        NotificationHelper.notifyLowMemory(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is read back by the id that NotificationHelper posts it under.
        Notification lowMemory = shadowOf(nm).getNotification(69633);

        // The boost button of the current floating notification is clicked first and must open
        // CleanActivity.
        View buttons = shadowOf(controller.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        buttons.findViewById(R.id.boost_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CleanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The floating notification posted again leaves the notice's tap working.
        controller.startCommand(0, 2);
        // Sending contentIntent directly acts as a tap on the notice, after the floating
        // notification has been posted again by start id 2.
        lowMemory.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CleanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
