/*
 * Drives the settings screen under Robolectric, starting with usage access set to ignored through
 * the shadow AppOpsManager. It first taps the push row and expects the preference to flip, the row
 * to show as selected and the adapter to report exactly one change. It then taps the
 * quick-navigation row, which brings up a dialog whose OK button opens the usage-access settings
 * page. Finally it grants access and runs pause and resume, as on coming back from that page, and
 * expects quick navigation on, its row selected and FloatingService started.
 */
package core.android.business.generic.recycler.view.business.activity;

import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ExpandableListView;

import core.android.business.ResourceIds;
import core.android.business.feature.floatingwindow.service.FloatingService;
import core.android.business.preference.VSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    /**
     * Returns the switch view of the given row; with the title at child 0, row 0 is child 1 and
     * row 1 is child 2.
     */
    private static View row(ExpandableListView list, int index) {
        // Position 0 is the group title.
        return list.getChildAt(index + 1).findViewById(ResourceIds.setting_layout_item_open);
    }

    @Test
    public void switchesAreKeptAndQuickNavigationAsksForUsageAccess() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access begins as ignored, so the later attempt to turn quick navigation on has to
        // go through the access dialog.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);

        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        // A full second of looper time lets any posted or delayed binding run before the list is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ExpandableListView list = (ExpandableListView) activity.findViewById(ResourceIds.settinglayout_listview);
        // Binding the rows settles: no new layout keeps being asked for.
        assertFalse(list.isLayoutRequested());
        // Three children: the group title plus the two rows the test taps.
        assertEquals(3, list.getChildCount());

        // The starting value is read rather than assumed, so the check is a flip whichever way the
        // preference begins.
        boolean push = VSPref.getBoolean(app, "PUSHNOTIFICATION");
        // A one-element array lets the anonymous observer count onChanged calls, since a captured
        // local must be effectively final.
        final int[] changes = {0};
        list.getExpandableListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        assertShown(row(list, 0));
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!push, VSPref.getBoolean(app, "PUSHNOTIFICATION"));
        assertEquals(!push, row(list, 0).isSelected());
        // The tap asks for one redraw; binding the rows again asks for none.
        assertEquals(1, changes[0]);

        // Quick navigation is forced off so the tap is an attempt to turn it on, which meets the
        // ignored usage access.
        VSPref.setUserValue(app, false, "QUICKNAVIGATION");
        assertShown(row(list, 1));
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog shown anywhere in the process, expected to be the one the tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShown(dialog.findViewById(ResourceIds.dialog_common_ok));
        dialog.findViewById(ResourceIds.dialog_common_ok).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // Back from the settings page with access granted: quick navigation is on and the
        // floating window is told.
        while (shadowOf(app).getNextStartedService() != null) { }
        // The empty loop above drains every service started so far, so the service read after
        // resume can only come from the resume itself; access is granted next.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Pause then resume replays returning from the settings page, where the activity can see
        // the access now granted.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VSPref.getBoolean(app, "QUICKNAVIGATION"));
        assertTrue(row(list, 1).isSelected());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), service.getComponent().getClassName());
    }
}
