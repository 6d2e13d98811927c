/*
 * Checks what a click on a CircleDownloadBtn does once it goes through ItemClickListener: which
 * dialog it shows and whether DownloadController has the item afterwards. It also checks that
 * DownloadButtonWithBadgeView's badge tracks downloads. A MarketServer runs around each test.
 * setUp reports a connected mobile network to the ConnectivityManager. Each item reaches the
 * listener as a tag on the button. A download counts as started when
 * DownloadController.getInstance() returns an entry for that item's objid.
 */
package core.android.business.generic.download;

import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.dialog.CommonDialog;
import core.android.business.preference.VSPref;
import core.android.business.view.downloadbtn.CircleDownloadBtn;
import core.android.business.view.titlebar.DownloadButtonWithBadgeView;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;

import market.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A download button's click: the first-download dialog, the Wi-Fi-only warning on mobile data,
 * and the title-bar badge following the downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogsTest {

    private MarketServer server;
    private Activity activity;
    /**
     * Each test uses objids of its own, so a getItem lookup reflects only that test's clicks.
     */
    private final DownloadController controller = DownloadController.getInstance();

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reports a connected TYPE_MOBILE network as the active one; the Wi-Fi-only test needs
        // mobile data here to reach its warning dialog.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The objid is used as the title and as the file name in download_url, so every objid gives a
     * distinct item and URL.
     */
    private static VSCommonItem wallpaper(String objid) {
        VSCommonItem item = new VSCommonItem();
        item.objid = objid;
        item.title = objid;
        item.item_type = 1;
        item.download_url = "http://files.example/img/64x64/336699/" + objid + ".png";
        return item;
    }

    /**
     * Each click uses a fresh button with the item under ResourceIds.tag_info, where the listener
     * looks it up. onClick is called directly, so no listener has to be registered on the button.
     */
    private void click(VSCommonItem item) {
        CircleDownloadBtn button = new CircleDownloadBtn(activity);
        button.setTag(ResourceIds.tag_info, item);
        new ItemClickListener().onClick(button);
    }

    /**
     * The dialog's message is the text of its dialog_common_context view; the tests compare it
     * with string resources.
     */
    private static String message(CommonDialog dialog) {
        return ((TextView) dialog.findViewById(ResourceIds.dialog_common_context)).getText().toString();
    }

    @Test
    public void firstDownloadShowsTheDialogOnceAndDownloads() {
        // With no preferences set in this test, the first click shows the first-download dialog
        // and still queues the download while the dialog is open.
        click(wallpaper("dialogs.first"));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringIds.is_first_download), message(dialog));
        assertNotNull(controller.getItem("dialogs.first"));
        assertShown(dialog.findViewById(ResourceIds.dialog_common_cancel));
        dialog.findViewById(ResourceIds.dialog_common_cancel).performClick();
        assertFalse(dialog.isShowing());

        click(wallpaper("dialogs.second"));
        // The same dialog instance is still the latest one, which shows that the second click
        // opened no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNotNull(controller.getItem("dialogs.second"));
    }

    @Test
    public void wifiOnlyOnMobileAsksFirstAndTheTickTurnsItOff() {
        // The first-download flag is cleared so that only the Wi-Fi-only warning can appear, and
        // Wi-Fi-only downloading is switched on.
        VSPref.set(activity, VSPref.IS_FIRST_DOWNLOAD, false);
        VSPref.setUserValue(activity, true, VSPref.ONLYWIFIDOWNLOAD);
        click(wallpaper("dialogs.mobile"));
        CommonDialog warning = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(StringIds.dialog_download_warning_content), message(warning));
        // While the warning is open, nothing is queued; the download waits for the user's answer.
        assertNull(controller.getItem("dialogs.mobile"));

        // Ticking the check image and then pressing OK both queues the download and stores
        // ONLYWIFIDOWNLOAD as false, so later clicks on mobile data are not asked again.
        warning.checkImage.performClick(); // "don't ask again"
        assertShown(warning.findViewById(ResourceIds.dialog_common_ok));
        warning.findViewById(ResourceIds.dialog_common_ok).performClick();
        assertFalse(warning.isShowing());
        assertNotNull(controller.getItem("dialogs.mobile"));
        assertFalse(VSPref.getBoolean(activity, VSPref.ONLYWIFIDOWNLOAD));
    }

    /** The badge shows the running downloads' count while attached, and is left alone once detached. */
    @Test
    public void badgeFollowsDownloadsWhileAttached() {
        DownloadButtonWithBadgeView view = new DownloadButtonWithBadgeView(activity);
        activity.setContentView(view);
        // The badge is blanked first, so a number read later must have been written by the view in
        // response to the download.
        view.badge.setText("");
        controller.download(wallpaper("dialogs.badge1"));
        // Idling the main looper runs any updates posted to it before the badge is read. parseInt
        // fails the test if the text is still blank.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = Integer.parseInt(view.badge.getText().toString());
        assertEquals(shown > 0 ? View.VISIBLE : View.GONE, view.badge.getVisibility());

        ((ViewGroup) view.getParent()).removeView(view);
        // After the view is removed from its parent, the badge is blanked again. Once the second
        // download has been idled through, its text must still be empty: a detached view takes no
        // further updates.
        view.badge.setText("");
        controller.download(wallpaper("dialogs.badge2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", view.badge.getText().toString());
    }
}
