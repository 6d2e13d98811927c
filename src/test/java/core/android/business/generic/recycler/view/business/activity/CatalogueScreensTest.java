/*
 * Tests each catalogue screen the way a user reaches it. The test sends a jump_css route through
 * JumpDispatcher from a plain host Activity, checks the class of the Activity it starts, then
 * builds that Activity from the recorded intent. Screens are FragmentHosts whose per-list
 * BaseListPresenter exposes a ListModel and an adapter. loaded waits with SearchScreenTest.waitFor
 * until a list's model holds rows. The view-tree helpers match a shown RecyclerView to a presenter
 * by adapter identity, and count the rows the list lays out within its height. A MarketServer runs
 * around each test.
 */
package core.android.business.generic.recycler.view.business.activity;

import static core.android.business.ShownViews.assertShown;
import static core.android.business.generic.recycler.view.business.activity.SearchScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.download.JumpDispatcher;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.mvp.ListModel;
import core.android.business.generic.recycler.view.base.FragmentHost;
import core.android.business.generic.recycler.view.base.HttpViewPagerActivity;
import core.android.business.viewV2.AppCategoryView;
import core.android.business.viewV2.BestSelectModuleView;
import core.android.business.viewV2.CategoryCardView;
import core.android.library.data.VSCommonItem;

import com.nineoldandroids.animation.ValueAnimator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import market.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The catalogue screens, each opened through its JumpDispatcher route, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest {
    private MarketServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // The http proxy properties are cleared so no proxy setting outlives this test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Sends the route and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T route(int css, VSCommonItem item, Class<T> screen) {
        // A null last argument is passed for every route here. The assertion fails early if the
        // route starts a different screen than expected.
        JumpDispatcher.dispatch(css, host, item, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int rows(Object presenter) {
        ListModel<?> model = ((BaseListPresenter<?>) presenter).getModel();
        // Returns 0 while the presenter has no model or the model has no inner model yet, so
        // waitFor can poll before loading without a NullPointerException.
        return model == null || model.getModel() == null ? 0 : model.getModel().getListItemCount();
    }

    private static VSCommonItem first(Object presenter) {
        ListModel<?> model = ((BaseListPresenter<?>) presenter).getModel();
        // Has no null checks: call it only after loaded has seen rows.
        return (VSCommonItem) model.getModel().getItem(0);
    }

    private static void loaded(FragmentHost screen, int index) throws InterruptedException {
        waitFor("the list of tab " + index, () -> rows(screen.getPresenter(index)) > 0);
    }

    /**
     * Depth-first, in child order. It does not descend into a RecyclerView, so lists nested inside
     * a list's rows are not collected.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Collects every TextView's text under view, depth-first in child order.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Every text under slide_tab counts, so any TextView there besides the tab titles would break
     * the comparison with the title arrays.
     */
    private static List<String> tabTitles(Activity screen) {
        List<String> shown = new ArrayList<String>();
        texts(screen.findViewById(ResourceIds.slide_tab), shown);
        return shown;
    }

    /** The list showing the screen's list number index. */
    private static RecyclerView shown(Activity screen, int index) {
        // The shown list is the one whose adapter is the very object the presenter holds. A list
        // that is not attached gives an AssertionError naming its index.
        Object adapter = ((BaseListPresenter<?>) ((FragmentHost) screen).getPresenter(index)).getAdapter();
        for (RecyclerView list : lists(screen.getWindow().getDecorView(), new ArrayList<RecyclerView>())) {
            if (list.getAdapter() == adapter) {
                return list;
            }
        }
        throw new AssertionError("list " + index + " is not shown");
    }

    /** The list showing the screen's list number index, checked to be a grid of two columns. */
    private static void twoColumns(Activity screen, int index) {
        // Casts without checking, so a list that is not a GridLayoutManager fails with
        // ClassCastException.
        assertEquals(2, ((GridLayoutManager) shown(screen, index).getLayoutManager()).getSpanCount());
    }

    /** The rows of that type that the list number index lays out on its first screen. */
    private static int onFirstScreen(Activity screen, int index, Class<? extends View> type) {
        ViewPager pager = (ViewPager) screen.findViewById(ResourceIds.vPager);
        // Single-list screens have no pager; for them this step is skipped.
        if (pager != null) {
            pager.setCurrentItem(index);
        }
        // 100 ms of looper time lets the selected page lay out before its children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = shown(screen, index);
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts if it is of that type and its top lies above the list's bottom edge,
            // that is, it starts on the first screen.
            if (type.isInstance(row) && row.getTop() < list.getHeight()) {
                count++;
            }
        }
        return count;
    }

    private static VSCommonItem item(String objid, String categoryId, String title) {
        VSCommonItem item = new VSCommonItem();
        item.objid = objid;
        item.categoryId = categoryId;
        item.title = title;
        return item;
    }

    private void tabsLoadOnSwitching(HttpViewPagerActivity screen, List<String> titles) throws InterruptedException {
        // The titles are checked first; then each tab is selected, the main looper is idled, and
        // the test waits for that tab's list, so each list must load once its tab is shown.
        assertEquals(titles, tabTitles(screen));
        ViewPager pager = (ViewPager) screen.findViewById(ResourceIds.vPager);
        for (int tab = 0; tab < titles.size(); tab++) {
            pager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            loaded(screen, tab);
        }
    }

    /**
     * The fixed w360dp-h640dp screen makes the first-screen row counts in this test repeatable.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void appAndGameScreensShowFourTabsEachLoadingItsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Route 122 opens AppActivity and route 121 opens GameActivity; neither needs an item.
        AppActivity apps = route(122, null, AppActivity.class);
        tabsLoadOnSwitching(apps, Arrays.asList(app.getResources().getStringArray(core.android.business.ArrayResources.app)));
        // FeatureTabHandler heads the first tab with the feature section title.
        assertEquals("Featured", first(apps.getPresenter(0)).title);
        // Each row is as tall as its content: the first screen shows the categories under the
        // featured module, more than one module, more than one topic card.
        assertTrue(onFirstScreen(apps, 0, AppCategoryView.class) > 0);
        // Second tab: more than one module starts on the first screen. Third tab: more than one
        // topic card starts there.
        assertTrue(onFirstScreen(apps, 1, BestSelectModuleView.class) > 1);
        assertTrue(onFirstScreen(apps, 2, CategoryCardView.class) > 1);
        GameActivity games = route(121, null, GameActivity.class);
        tabsLoadOnSwitching(games, Arrays.asList(app.getResources().getStringArray(core.android.business.ArrayResources.game)));
    }

    @Test
    public void wallpaperScreenShowsThreeTabsInGrids() throws Exception {
        // Route 124. Only the count of three titles is fixed, so the titles read here are then fed
        // back as the expected list. The third tab, index 2, is a two-column grid.
        WallpaperActivity screen = route(124, null, WallpaperActivity.class);
        assertEquals(3, tabTitles(screen).size());
        tabsLoadOnSwitching(screen, tabTitles(screen));
        twoColumns(screen, 2);
    }

    @Test
    public void categoryDetailLoadsOneTabPerTypeAndRowsOpenTheirRoute() throws Exception {
        // Route 112 with a category item whose objid and categoryId are both "c_tools".
        CategoryDetailActivity screen = route(112, item("c_tools", "c_tools", "Tools"), CategoryDetailActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        tabsLoadOnSwitching(screen, Arrays.asList(app.getResources().getStringArray(core.android.business.ArrayResources.category_type)));
        // Types 3, 2 and 1 sort the category by downloads, update time and week downloads.
        assertEquals(Arrays.asList("Bright Flashlight", "Quick Notes", "Simple Calculator"), Arrays.asList(
                first(screen.getPresenter(0)).title, first(screen.getPresenter(1)).title, first(screen.getPresenter(2)).title));
        // A row opens the app's detail page (route 105).
        BaseListPresenter<?> presenter = (BaseListPresenter<?>) screen.getPresenter(0);
        // The first RecyclerView in the tree is taken as tab 0's list. The position equal to the
        // header count is the first data row. A view holder is created and bound by hand, so the
        // click does not depend on layout.
        RecyclerView list = lists(screen.getWindow().getDecorView(), new ArrayList<RecyclerView>()).get(0);
        int position = presenter.getAdapter().getHeaderCount();
        RecyclerView.ViewHolder holder = presenter.getAdapter().createViewHolder(list, presenter.getAdapter().getItemViewType(position));
        presenter.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AppGameDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void wallpaperCategoryAndTopicDetailsShowGrids() throws Exception {
        // Route 114 opens the wallpaper category and route 103 the wallpaper topic, both as
        // two-column grids. Route 107 also leads to the topic screen; there only the started class
        // and the building of the screen are checked.
        WallpaperCategoryDetailActivity category = route(114, item("w_nature", "w_nature", "Nature"), WallpaperCategoryDetailActivity.class);
        loaded(category, 0);
        twoColumns(category, 0);
        WallpaperTopicDetailActivity topic = route(103, item("wt_green", null, "Green"), WallpaperTopicDetailActivity.class);
        loaded(topic, 0);
        twoColumns(topic, 0);
        route(107, item("wt_night", null, "Night"), WallpaperTopicDetailActivity.class);
    }

    @Test
    public void topicScreenShowsItsHeaderSharesFadesInAndGoesBack() throws Exception {
        VSCommonItem item = item("t_office", null, "Office in your pocket");
        item.description = "Notes, sums and light for the working day";
        TopicActivity screen = route(101, item, TopicActivity.class);
        loaded(screen, 0);
        TopicFragment fragment = (TopicFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(item.title, fragment.titleView.getText().toString());
        assertEquals(item.description, ((TextView) fragment.getContentView().findViewById(ResourceIds.descriptionTextView)).getText().toString());
        // The topic header with its title and description counts as one adapter header.
        assertEquals(1, ((BaseListPresenter<?>) screen.getPresenter(0)).getAdapter().getHeaderCount());

        // The collect button shares the app (route 301).
        assertShown(fragment.collectButton);
        // Pressing it starts an ACTION_CHOOSER intent.
        fragment.collectButton.performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // Scrolled past the threshold, the title bar fades in. nineoldandroids keeps its running
        // animations per thread across tests; an endless one left by an earlier test would keep
        // this one from getting frames.
        ValueAnimator.clearAllAnimations();
        // The title starts fully transparent. Lowering the threshold to 10 means a scroll of 100
        // passes it. One second of looper time lets the fade reach an alpha of 1.
        assertEquals(0f, fragment.titleView.getAlpha(), 0.01f);
        fragment.scrollThreshold = 10;
        new TopicScrollListener(fragment).onScrolled(100, true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, fragment.titleView.getAlpha(), 0.01f);

        // The back button finishes the topic screen.
        screen.findViewById(ResourceIds.titleBackButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void urlListLoadsThePathItCarries() throws Exception {
        // Route 113 loads the list from the path in jump_css_value; the item has no objid.
        VSCommonItem item = item(null, null, "Recommended apps");
        item.jump_css = 113;
        item.jump_css_value = "/api/bestselect/new/?pagemode=app";
        UrlListActivity screen = route(113, item, UrlListActivity.class);
        loaded(screen, 0);
        assertTrue(onFirstScreen(screen, 0, BestSelectModuleView.class) > 1);
    }

    @Test
    public void advertisingPageShowsTwoColumns() throws Exception {
        // Route 203 with no item opens AdvertisingActivity, whose list is a two-column grid.
        AdvertisingActivity screen = route(203, null, AdvertisingActivity.class);
        loaded(screen, 0);
        twoColumns(screen, 0);
    }
}
