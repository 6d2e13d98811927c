/*
 * Checks that rows built by ItemViewFactory.createItemView and filled by ViewTags.applyTags start
 * the Activity named by their item's route, and that JumpDispatcher.dispatch builds a share
 * chooser. Each outcome is read from Robolectric's record of the next Activity the host started. A
 * MarketServer runs around each test.
 */
package core.android.business.generic.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.business.activity.AppGameDetailActivity;
import core.android.business.generic.recycler.view.business.activity.ScreenShotActivity;
import core.android.business.generic.recycler.view.business.activity.WebViewActivity;
import core.android.library.data.VSCommonItem;

import market.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rows made by ItemViewFactory, clicked, reach their JumpDispatcher route's Activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RowRouteTest {
    private MarketServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the count and size texts a row shows. Whether the row shows its introduction line
     * depends on description.
     */
    private static VSCommonItem appItem(String objid, String title, String description) {
        VSCommonItem item = new VSCommonItem();
        item.objid = objid;
        item.title = title;
        item.description = description;
        item.total_count = "1000+";
        item.size = "12 MB";
        return item;
    }

    /**
     * The item is tagged before applyTags runs, so the row binds to it. Calling applyTags again
     * after re-tagging rebinds the same row, which is how recycling is simulated.
     */
    private View bind(int viewType, VSCommonItem item) {
        View row = ItemViewFactory.createItemView(viewType, new FrameLayout(activity), null);
        row.setTag(ResourceIds.tag_info, item);
        ViewTags.applyTags(row);
        return row;
    }

    @Test
    public void rankRowClickOpensAppDetail() {
        VSCommonItem item = appItem("42", "Alpha", "An app");
        // Route 105 opens AppGameDetailActivity and passes the item's objid as extra_objid.
        item.jump_css = 105;
        View row = bind(2005, item);

        row.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppGameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("extra_objid"));
    }

    @Test
    public void recycledRankRowShowsIntroAgain() {
        // With an empty description the introduction view is hidden. Rebinding the same row to an
        // item that has one must show it again, so binding has to set the visibility both ways
        // rather than only hiding.
        VSCommonItem empty = appItem("1", "A", "");
        View row = bind(2005, empty);
        View intro = row.findViewById(ResourceIds.introduceTextView);
        assertEquals(View.GONE, intro.getVisibility());

        VSCommonItem full = appItem("2", "B", "An app");
        row.setTag(ResourceIds.tag_info, full);
        ViewTags.applyTags(row);
        assertEquals(View.VISIBLE, intro.getVisibility());
    }

    @Test
    public void shareCarriesTheAppsNameAndLink() {
        VSCommonItem item = new VSCommonItem();
        item.title = "Alpha";
        item.download_url = "http://api.example/apk/alpha.apk";

        // Route 301 starts a chooser whose EXTRA_INTENT holds the share intent. Its text must
        // contain both the title and the download URL, and the item's title must be unchanged
        // after the dispatch.
        JumpDispatcher.dispatch(301, activity, item, null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Alpha"));
        assertTrue(text, text.contains("http://api.example/apk/alpha.apk"));
        assertEquals("Alpha", item.title);
    }

    @Test
    public void tappedScreenshotOpensTheScreenshotPageAtThatShot() {
        VSCommonItem block = new VSCommonItem();
        block.jump_css = 111;
        // A block whose three child items each carry a picture URL; jump_css 111 routes a tapped
        // shot to ScreenShotActivity.
        block.item = new VSCommonItem[3];
        for (int i = 0; i < 3; i++) {
            block.item[i] = new VSCommonItem();
            block.item[i].picture = "http://api.example/img/320x480/336699/shot" + i + ".png";
        }
        View row = bind(2011, block);
        ViewGroup shots = (ViewGroup) row.findViewById(ResourceIds.screen_shot_layout);

        // Children alternate shot and spacer, so child 2*2 = 4 is the third shot, whose index is
        // 2.
        shots.getChildAt(2 * 2).performClick(); // each shot is followed by a spacer

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("extra_screenshot_index", -1));
        // The screenshot page receives every picture of the block, not only the one that was
        // tapped.
        assertEquals(3, next.getStringArrayExtra("extra_screenshot").length);
    }

    @Test
    public void adCardOpensItsLinkInTheWebView() {
        VSCommonItem ad = new VSCommonItem();
        // These four fields mark the item as a notice that links to a web page. The click goes to
        // the framelayout inside the row, not to the row itself.
        ad.anno_type = "notice";
        ad.direct_type = "url";
        ad.url_type = "web_url";
        ad.redirect_value = "http://api.example/ads/1.html";
        View row = bind(1017, ad);

        row.findViewById(ResourceIds.framelayout).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page at redirect_value reaches WebViewActivity as its "web" extra.
        assertEquals("http://api.example/ads/1.html", next.getStringExtra("web"));
    }
}
