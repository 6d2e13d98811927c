/*
 * Drives the ad code end to end under Robolectric. Slots are registered with AdViewManager and
 * loaded. Then the search header, list rows, home ticker and advertising card are built and
 * clicked. The tests check which views these show, which activities or downloads they start, and
 * which ads_stat posts reach MarketServer. Each test starts its own server in setUp. tearDown
 * destroys every AdViewManager view before stopping the server, because the manager is reached
 * through getInstance and would otherwise hand one test's views to the next. Close clicks post
 * their stats away from the test thread, so adsStat polls the server, idling the main looper
 * between tries, instead of reading it once.
 */
package core.android.business.ad;

import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import core.android.business.ResourceIds;
import core.android.business.ad.admob.AdMobSingleViewFactory;
import core.android.business.ad.admob.AdMobViewFactory;
import core.android.business.generic.download.ItemViewFactory;
import core.android.business.generic.download.ViewTags;
import core.android.business.generic.recycler.view.business.activity.AdvertisingActivity;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.generic.recycler.view.business.activity.WebViewActivity;
import core.android.business.preference.VSPref;
import core.android.business.viewV2.AdvertisingView;
import core.android.business.viewV2.HomeAdsView;
import core.android.library.data.VSCommonItem;

import java.util.List;

import market.MarketServer;
import market.Received;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Ads through the AdMob stand-in, against the stand-in statistics server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsTest {

    /**
     * Collects every post the code under test makes during one test; received(path) returns them
     * in arrival order.
     */
    private MarketServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Destroy the ads while the server still runs, so nothing held by the shared manager
        // carries into the next test.
        AdViewManager.getInstance().destroyAll();
        server.stop();
    }

    /**
     * Runs the main-looper tasks that are due, so posted callbacks such as ad loads and close
     * handlers finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to ten seconds for post number index (counted from 0 over the whole test) and
     * parses its data parameter as JSON. For example, adsStat(1) returns only once two posts have
     * arrived, so the second close click in a test is read with 1.
     */
    private JSONObject adsStat(int index) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Loops while fewer than index + 1 posts exist. Each pass sleeps 20 ms and idles the
        // looper, since the post may still wait on main-thread work.
        while (server.received("ads_stat").size() <= index) {
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the wait with a message naming the missing post number.
                fail("no ads_stat post " + index);
            }
            Thread.sleep(20);
            idle();
        }
        List<Received> posts = server.received("ads_stat");
        return new JSONObject(posts.get(index).params.get("data"));
    }

    /**
     * Asserts exactly one child and that it is an AdView, then returns it. A rebind that appended
     * a second ad instead of replacing the first would fail the count.
     */
    private static View ad(ViewGroup container) {
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        return container.getChildAt(0);
    }

    @Test
    public void adSlotsFilledAndClosed() throws Exception {
        // As AdCrawlerModule registers them: big banners at 4 and 5, single banners at 1 and 0.
        AdViewManager ads = AdViewManager.getInstance();
        // Slot numbers are the keys later passed to getView and named by list items through
        // jump_css.
        ads.register(app, 4, AdMobViewFactory.class);
        ads.register(app, 5, AdMobViewFactory.class);
        ads.register(app, 1, AdMobSingleViewFactory.class);
        ads.register(app, 0, AdMobSingleViewFactory.class);
        // loadAll fills every registered slot; the idle after it lets the loads complete before
        // any screen asks for a view.
        ads.loadAll();
        idle();

        // The search screen shows slot 0 in its header; its close button reports page P2.
        VSPref.set(app, "ADS_IS_SHOW", true);
        // ADS_IS_SHOW is set first so the header shows the ad; the close click below turns the
        // preference off again.
        ActivityController<SearchActivity_VS> search = Robolectric.buildActivity(SearchActivity_VS.class,
                new Intent(app, SearchActivity_VS.class).putExtra("hint", "chess")).setup();
        View close = search.get().findViewById(ResourceIds.ad_close_view);
        // The cast asserts that the close view sits two levels inside an AdFrameLayout; that frame
        // is what the close click hides.
        AdFrameLayout frame = (AdFrameLayout) close.getParent().getParent();
        View shown = ad((ViewGroup) frame.findViewById(ResourceIds.adContainer));
        // The screen holds the slot's view, so the manager has none to hand out while the screen
        // is alive.
        assertNull(ads.getView(app, null, 0));
        assertShown(close);
        close.performClick();
        // Waiting for the post also drains the looper, so the close handler has run before the
        // visibility and preference checks.
        JSONObject stat = adsStat(0);
        assertEquals("P2", stat.getString("page"));
        assertEquals("A4", stat.getString("event"));
        assertEquals(View.GONE, frame.getVisibility());
        assertFalse(VSPref.getBoolean(app, "ADS_IS_SHOW"));
        // Leaving the screen uses the slot up and loads it again.
        search.pause().stop().destroy();
        idle();
        // View does not override equals, so this compares identity: after destroy, slot 0 hands
        // out the very AdView the screen showed.
        assertEquals(shown, ads.getView(app, null, 0));

        // List rows: 5000 shows the slot its item names (here 1) with a close button; 5003 and
        // 5004 show the big banners of slots 4 and 5.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        // Slot 1 was registered with the single-banner factory; the row asks for it because its
        // item's jump_css is 1.
        View row = adRow(parent, 1);
        ad((ViewGroup) row.findViewById(ResourceIds.adContainer));
        assertShown(row.findViewById(ResourceIds.ad_close_view));
        row.findViewById(ResourceIds.ad_close_view).performClick();
        // This is the second post of the test, hence index 1; a row close reports page P0 where
        // the search header reported P2.
        assertEquals("P0", adsStat(1).getString("page"));
        // After the close, the row keeps a single child that is not a ViewGroup, so the ad
        // container no longer sits in the row.
        assertEquals(1, ((ViewGroup) row).getChildCount());
        assertFalse(((ViewGroup) row).getChildAt(0) instanceof ViewGroup);

        // Types 5003 and 5004 each take an ad from their own slot; distinct objects show the two
        // slots do not share one AdView.
        View big4 = ad((ViewGroup) ItemViewFactory.createItemView(5003, parent, null).findViewById(ResourceIds.layout_ad_container));
        View big5 = ad((ViewGroup) ItemViewFactory.createItemView(5004, parent, null).findViewById(ResourceIds.layout_ad_container));
        assertTrue(big4 != big5);
    }

    /** A list row of type 5000 bound to an item that names the given ad slot. */
    private static View adRow(FrameLayout parent, int slot) {
        // The item is tagged before applyTags because binding reads it from tag_info; jump_css
        // carries the slot number the row asks for.
        View row = ItemViewFactory.createItemView(5000, parent, null);
        VSCommonItem item = new VSCommonItem();
        item.jump_css = slot;
        row.setTag(ResourceIds.tag_info, item);
        ViewTags.applyTags(row);
        return row;
    }

    @Test
    public void adRowBoundAgainShowsOneAd() {
        // A recycled ad row is bound first while slot 4 has no ad, then twice once it has.
        View row = adRow(new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get()), 4);
        AdViewManager.getInstance().register(app, 4, AdMobViewFactory.class);
        AdViewManager.getInstance().loadAll();
        idle();

        // Two binds in a row: ad() requires exactly one child each time, so a bind that added a
        // view without clearing the old one fails the second check.
        ViewTags.applyTags(row);
        ad((ViewGroup) row.findViewById(ResourceIds.adContainer));
        ViewTags.applyTags(row);
        ad((ViewGroup) row.findViewById(ResourceIds.adContainer));
        assertShown(row.findViewById(ResourceIds.ad_close_view));
    }

    @Test
    public void homeTickerOpensTheAdDialogAndItsMoreButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeAdsView home = new HomeAdsView(activity);
        VSCommonItem block = new VSCommonItem();
        // Days left are 3, 1 and -1. With -1, the expiry is already in the past when the ticker
        // binds.
        block.item = new VSCommonItem[]{notice("Kart Rally", 3), notice("Sudoku Daily", 1), notice("Old news", -1)};
        home.setTag(ResourceIds.tag_info, block);
        ViewTags.applyTags(home);
        ViewGroup ticker = (ViewGroup) home.findViewById(ResourceIds.viewPagers);
        // The expired notice is left out of the ticker.
        assertEquals(2, ticker.getChildCount());

        // Child 1 is the one-day notice, the second of the two kept. Tapping it shows a dialog,
        // read back through ShadowDialog.
        ticker.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sudoku Daily text", ((TextView) dialog.findViewById(ResourceIds.content)).getText().toString());
        // For one day, the expiry is 86400 - 3601 = 82799 s ahead, which is 22:59:59. The
        // countdown text therefore starts with 22:59: and carries no day count.
        assertTrue(((TextView) dialog.findViewById(ResourceIds.time)).getText().toString().startsWith("22:59:"));

        assertShown(dialog.findViewById(ResourceIds.btn_more));
        dialog.findViewById(ResourceIds.btn_more).performClick();
        assertFalse(dialog.isShowing());
        // More must dismiss the dialog and start AdvertisingActivity; the intent is taken from the
        // application shadow's record of started activities.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Builds an item with the given title, a description of title plus " text", and an expiry in
     * Unix seconds. Negative days give an already expired item.
     */
    private static VSCommonItem notice(String title, int days) {
        VSCommonItem item = new VSCommonItem();
        item.title = title;
        item.description = title + " text";
        // A second short of "days" less an hour, so the countdown shows 22:59:ss whether or not
        // the clock passes a whole second before the dialog reads it.
        item.expire_time = System.currentTimeMillis() / 1000 + days * 86400L - 3601;
        return item;
    }

    /**
     * One card is rebound three times through click, one pass per url_type. The market link
     * becomes an ACTION_VIEW intent. The apk link becomes a DownloadManager request. The promo
     * link opens WebViewActivity with the url in its "web" extra.
     */
    @Test
    public void advertisingCardOpensByUrlType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertisingView card = AdvertisingView.create(activity, null);

        click(card, "googleplay_url", "market://details?id=com.example.chat");
        // getNextStartedActivity consumes the intent, so each later check sees only the start made
        // by its own click.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.chat", market.getDataString());

        click(card, "download_url", "http://api.example/apk/com.example.kart.apk");
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The enqueued request is found by the id the card stored under the DOWNLOAD_URL
        // preference, so this also checks that the id is saved.
        long id = VSPref.getLong(activity, "DOWNLOAD_URL");
        assertEquals("http://api.example/apk/com.example.kart.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

        click(card, "web_url", "http://api.example/promo");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/promo", web.getStringExtra("web"));
    }

    @Test
    public void advertisingCardWithoutTypeIsNotClickable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertisingView card = AdvertisingView.create(activity, null);
        click(card, "web_url", "http://api.example/promo");
        // A typed item first proves the card starts activities and empties the started queue. The
        // null below can then come only from the untyped item.
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // The reused card now shows an item without an announcement type.
        VSCommonItem plain = notice("Plain", 2);
        card.bindTag(plain);
        View target = card.findViewById(ResourceIds.framelayout);
        // notice leaves anno_type unset; binding such an item onto the reused card must make the
        // target unclickable even though the previous item had set a click.
        assertFalse(target.isClickable());
        target.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Binds a fresh item with the given url_type and redirect value, then clicks the framelayout
     * target. anno_type is set because a card bound to an item without it does not respond, as
     * advertisingCardWithoutTypeIsNotClickable checks.
     */
    private static void click(AdvertisingView card, String urlType, String value) {
        VSCommonItem item = notice("Ad", 2);
        item.anno_type = "notice";
        item.direct_type = "url";
        item.url_type = urlType;
        item.redirect_value = value;
        card.bindTag(item);
        View target = card.findViewById(ResourceIds.framelayout);
        assertNotNull(target);
        target.performClick();
    }
}
