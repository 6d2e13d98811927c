/*
 * Runs HomeActivity against a MarketServer started per test, reading state through the activity's
 * first presenter and its model. The tests cover the first page and its header, keeping untitled
 * rows, and paging by scroll with reload by pull. They also cover the error view and retry, the
 * exception report on a server error, and the once-only user-active report. The chrome test checks
 * the search hint, the title icons, the drawer, the low-memory notification and double Back. Tests
 * store the server and controller in fields so tearDown can destroy the activity, stop the server
 * and clear proxy settings whichever way a test ended.
 */
package core.android.business.generic.recycler.view.business.home;

import static core.android.business.ShownViews.assertShown;
import static core.android.business.generic.recycler.view.business.activity.SearchScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.contract.HomeModel;
import core.android.business.generic.recycler.mvp.LoadMoreAdapter;
import core.android.business.generic.recycler.presenter.HomePresenter;
import core.android.business.generic.recycler.view.business.activity.GameActivity;
import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.listhandler.ExtraItemsHandler;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;
import core.android.library.recycleview.base.StateRecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import market.MarketServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen against the stand-in market server: its list, paging, failure and chrome. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Set by each test that runs a server and stopped in tearDown; stays null in a test that needs
     * none.
     */
    private MarketServer server;
    /**
     * Kept so tearDown can destroy the activity and a test can reopen it or send it new intents.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    /**
     * The activity's presenter at index 0; rows() and the adapter are reached through it.
     */
    private HomePresenter presenter;

    /**
     * Also clears the proxy settings that the failure test points at a closed port, so later tests
     * connect directly.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.stop();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // Runs after setup so the presenter exists; each call replaces all three fields, and
        // reopening needs the old controller destroyed first.
        presenter = (HomePresenter) activity.getPresenter(0);
    }

    /** Runs the drawer's slide: it moves on in computeScroll, which only drawing calls. */
    private static void settle(DrawerLayout drawer) {
        // Fifty rounds of 20 ms give the slide a second of looper time, calling computeScroll each
        // round in place of a draw.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private int rows() {
        // Counts the rows in the model's list after the two header items are taken out: 5 on page
        // 1 minus 2 gives 3.
        return ((HomeModel) presenter.getModel()).getModel().getListItemCount();
    }

    private StateRecyclerView list() {
        return (StateRecyclerView) activity.findViewById(ResourceIds.common_layout_recycleview);
    }

    /**
     * Collects the text of every TextView under the view, depth-first in child order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void homeListShowsTheServerRows() throws Exception {
        server = MarketServer.start();
        open();
        // Page 1 holds 5 rows; the banner (1001) and the icon menu (1101) go to the gallery header.
        waitFor("page 1", () -> rows() == 3);
        LoadMoreAdapter<?> adapter = presenter.getAdapter();
        assertEquals(1, adapter.getHeaderCount());
        // Positions 1 and 3 must carry these view types, pinning which layout each server row
        // gets.
        assertEquals(Arrays.asList(1007, 1003), Arrays.asList(adapter.getItemViewType(1), adapter.getItemViewType(3)));
        // Each row as the list makes and binds it.
        List<String> shown = new ArrayList<String>();
        // Position 0 is the single header, so binding starts at 1; holders are created and bound
        // directly, so no layout pass is needed.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, shown);
        }
        assertTrue(shown.toString(), shown.contains("Picked for you"));
        assertTrue(shown.toString(), shown.contains("Quick Notes"));
    }

    @Test
    public void aRowWithoutATitleStaysInTheHomeList() {
        VSListData<VSCommonItem> page = new VSListData<VSCommonItem>();
        VSCommonItem untitled = new VSCommonItem();
        untitled.css = 1003;
        page.list.add(untitled);
        // The handler post-processes a fetched page; an item of view type 1003 with no title must
        // come through as the only element, not filtered out.
        new ExtraItemsHandler(RuntimeEnvironment.getApplication()).onPostHandle(page);
        assertEquals(Arrays.asList(untitled), page.list);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingReloads() throws Exception {
        server = MarketServer.start();
        open();
        waitFor("page 1", () -> rows() == 3);
        // Scrolling to the last adapter position, then idling 2 s, reaches the end of the list and
        // triggers the next page; rows going from 3 to 8 means page 2 added 5.
        list().smoothScrollToPosition(presenter.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("page 2", () -> rows() == 8);

        // Pull-to-refresh loads page 1 again in place of both pages.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                activity.findViewById(ResourceIds.swipe_refresh_layout), "mListener");
        pull.onRefresh();
        waitFor("page 1 again", () -> rows() == 3);
    }

    @Test
    public void failedLoadShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        // Starting then stopping a server yields a port with nothing listening; routing HTTP
        // through it as a proxy makes requests fail to connect.
        MarketServer gone = MarketServer.start();
        int port = gone.port();
        gone.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        open();
        View error = activity.findViewById(ResourceIds.common_layout_error);
        waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, rows());

        // A live server is started before the retry tap, so that the retried load has something to
        // reach.
        server = MarketServer.start();
        assertShown(error);
        error.performClick();
        waitFor("page 1", () -> rows() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void failedLoadIsReportedAsAnException() throws Exception {
        // A catalogue with no page size: the server answers every list with HTTP 500.
        Path broken = Files.createTempFile("catalogue", ".json");
        // Copies the catalogue with page_size 5 replaced by 0, leaving everything else as it was.
        Files.write(broken, new String(Files.readAllBytes(Paths.get("stubs/market/catalogue.json")), StandardCharsets.UTF_8)
                .replace("\"page_size\": 5", "\"page_size\": 0").getBytes(StandardCharsets.UTF_8));
        // The property is set just around MarketServer.start and cleared in the finally block, so
        // it cannot carry over into later tests.
        System.setProperty("market.catalogue", broken.toString());
        try {
            server = MarketServer.start();
        } finally {
            System.clearProperty("market.catalogue");
        }
        open();
        waitFor("the exception report", () -> !server.received("new_exception").isEmpty());
        Map<String, String> report = server.received("new_exception").get(0).params;
        // The report must name the failing address, which includes pagemode=home, and an error
        // text that begins with the HTTP status.
        assertTrue(report.toString(), report.get("addr").contains("pagemode=home"));
        assertTrue(report.toString(), report.get("errormsg").startsWith("HTTP 500"));
    }

    @Test
    public void openingHomeReportsTheUserActiveOnce() throws Exception {
        server = MarketServer.start();
        open();
        waitFor("user_active", () -> !server.received("user_active").isEmpty());
        // The report's data parameter is JSON whose source field must be 1.
        assertEquals(1, new JSONObject(server.received("user_active").get(0).params.get("data")).getInt("source"));
        // Confirmed by the server, the day's report is not sent again.
        controller.destroy();
        open();
        // After reopening, a second of looper time, a 500 ms sleep and another idle give any
        // repeat report time to arrive before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.received("user_active").size());
    }

    @Test
    public void chrome() throws Exception {
        server = MarketServer.start();
        open();
        Application app = RuntimeEnvironment.getApplication();
        // The search hint turns to a hot word after 8 s and goes along to the search screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        TextView hint = (TextView) activity.findViewById(ResourceIds.searchHint);
        // The hint shown must be one of the model's hot words, and that same word must reach the
        // search screen in the hint extra.
        String word = hint.getText().toString();
        assertTrue(word, Arrays.asList(((HomeModel) presenter.getModel()).getHotWords()).contains(word));
        activity.findViewById(ResourceIds.searchBarContainer).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity_VS.class.getName(), search.getComponent().getClassName());
        assertEquals(word, search.getStringExtra("hint"));

        // A title-bar icon: games (route 121).
        activity.findViewById(ResourceIds.gameIcon).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The menu opens the drawer; an intent with hideDrawerLayout closes it.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(ResourceIds.drawer_layout);
        // Each drawer change is followed by settle, since the drawer only moves while
        // computeScroll runs.
        activity.findViewById(ResourceIds.title_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // A new intent carrying hideDrawerLayout set to true closes the open drawer.
        controller.newIntent(new Intent(app, HomeActivity.class).putExtra("hideDrawerLayout", true));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        // Low memory while the app is in the background posts the notification.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Lists the app's own process as cached, which places the app in the background when
        // onLowMemory runs.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Arrays.asList(process));
        activity.onLowMemory();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted.
        assertEquals(1, shadowOf(nm).size());

        // Back: the first press only warns, the second within 2 s leaves.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back shows this toast and keeps the activity; the second, sent straight after
        // and so well within 2 s, finishes it.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
