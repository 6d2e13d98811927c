/*
 * Exercises the search screen end to end: popular words, typed suggestions in the popup, result
 * lists, wallpaper row layout, the default hint, failed requests and saved history. setUp starts a
 * MarketServer, clears the history singleton and opens the screen with hint "chess". The tests
 * then work directly on activity fields such as searchInput, suggestPopup and resultList. Network
 * work finishes off the main thread, so checks poll with waitFor, which alternates sleeps with
 * main-looper idles until the condition holds or ten seconds pass. waitFor and nextStarted are not
 * private, so other test classes in the package use them.
 */
package core.android.business.generic.recycler.view.business.activity;

import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import core.android.business.ResourceIds;
import core.android.business.search.PopularGridAdapter;
import core.android.business.search.SearchAdapter;
import core.android.business.search.SearchItem;
import core.android.business.search.SearchResultAdapter;
import core.android.business.search.SearchResultData;
import core.android.business.search.SearchSuggestManager;
import core.android.library.paths.AppPaths;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import market.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The search screen (route 201) and its history, against the stand-in market server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchScreenTest {
    private MarketServer server;
    /**
     * The controller is kept beside the activity so the history test can drive pause, stop and
     * destroy and then replace both with a newly opened screen.
     */
    private ActivityController<SearchActivity_VS> controller;
    private SearchActivity_VS activity;

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        // The history store is a process-wide singleton: start each test with none.
        SearchSuggestManager.getInstance(RuntimeEnvironment.getApplication()).clear();
        controller = open();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the controller rather than the activity so callers can run later lifecycle steps on
     * it.
     */
    private static ActivityController<SearchActivity_VS> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity_VS.class);
        return Robolectric.buildActivity(SearchActivity_VS.class, intent.putExtra("hint", "chess")).setup();
    }

    /**
     * Polls every 20 ms: the sleep gives background threads time, and the idle runs whatever they
     * posted to the main looper. The deadline is checked only after a false result, so a condition
     * that is already true returns at once; after 10000 ms it fails with the given label.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads from the application shadow, not an activity shadow, so it sees starts made from any
     * activity; each call removes the intent it returns.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The result ListView wraps its adapter in a HeaderViewListAdapter, so the SearchResultAdapter
     * is unwrapped once both the list and its adapter exist.
     */
    private SearchResultAdapter results() throws InterruptedException {
        waitFor("results", () -> activity.resultList != null && activity.resultList.getAdapter() != null);
        return (SearchResultAdapter) ((HeaderViewListAdapter) activity.resultList.getAdapter()).getWrappedAdapter();
    }

    /**
     * Sets the text, then fires the IME search action, which is the same handler the keyboard's
     * search key reaches.
     */
    private void submit(String keyword) {
        activity.searchInput.setText(keyword);
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The popup's list is looked up inside the popup's content view on each call, because it is
     * not part of the activity's own view tree.
     */
    private SearchAdapter popupRows() {
        ListView list = (ListView) activity.suggestPopup.getContentView().findViewById(ResourceIds.listviews);
        return (SearchAdapter) list.getAdapter();
    }

    @Test
    public void popularWordsSuggestionsAndResults() throws Exception {
        ListView popular = activity.findViewById(ResourceIds.popularGirdView);
        waitFor("popular words", () -> popular.getAdapter() != null);
        PopularGridAdapter words = (PopularGridAdapter) ((HeaderViewListAdapter) popular.getAdapter()).getWrappedAdapter();
        assertEquals(7, words.getItemCount());
        // The first cell is the first hot word, "chess": its app's detail page opens.
        ((ViewGroup) words.getView(0, null, popular)).getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(AppGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.chess", detail.getStringExtra("extra_objid"));
        assertEquals("A7|B15", detail.getStringExtra("extra_vsfullfrom"));

        // Typing: the 1 s input poll asks for suggestions and shows them in the popup.
        activity.searchInput.setText("chess");
        // Advancing the looper clock by one second fires the input poll; the suggestion request
        // then completes off the main thread, hence the wait that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("suggestions", () -> activity.suggestPopup.isShowing() && activity.resultItems.size() > 0);
        assertEquals("com.example.chess", ((SearchItem) popupRows().getItem(0)).objid);

        // The keyboard's search action loads the results: the app header, then the app row.
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultAdapter results = results();
        // Submitting must close the suggestion popup. In the results, position 0 is the "app"
        // section header string and position 1 is the first app row.
        assertFalse(activity.suggestPopup.isShowing());
        assertEquals("app", results.getItem(0));
        assertEquals("com.example.chess", ((SearchResultData) results.getItem(1)).objid);

        // Back resets the screen first, then finishes it.
        activity.findViewById(ResourceIds.appgame_detail_back).performClick();
        assertEquals(View.GONE, activity.resultContainer.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(ResourceIds.appgame_detail_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperRowsShowEachResultOnce() throws Exception {
        // "wallpaper" finds all six wallpapers: three rows of two tiles, each wallpaper once.
        submit("wallpaper");
        SearchResultAdapter results = results();
        HashSet<String> shown = new HashSet<String>();
        int tiles = 0;
        // Only rows of view type 3 are wallpaper rows. Each holds two tiles, and a tile counts
        // only when visible, so a half row's hidden right tile is skipped. Each tap's intent is
        // read at once so it is paired with the tile that started it.
        for (int position = 0; position < results.getCount(); position++) {
            if (results.getItemViewType(position) != 3) {
                continue;
            }
            ViewGroup row = (ViewGroup) results.getView(position, null, activity.resultList);
            for (int i = 0; i < 2; i++) {
                if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                    row.getChildAt(i).performClick();
                    shown.add(nextStarted().getStringExtra("extra_objid"));
                    tiles++;
                }
            }
        }
        // Six tiles with six distinct ids means no wallpaper repeats across rows and none is
        // missing.
        assertEquals(6, tiles);
        assertEquals(6, shown.size());
    }

    @Test
    public void aWallpaperRowReusedFromAHalfRowShowsBothTiles() throws Exception {
        // "city" finds three wallpapers: a full row, then a row with only a left tile.
        submit("city");
        SearchResultAdapter results = results();
        // With three results the rows are full then half, so the last row has an invisible right
        // tile.
        int last = results.getCount() - 1;
        assertEquals(3, results.getItemViewType(last));
        ViewGroup half = (ViewGroup) results.getView(last, null, activity.resultList);
        assertEquals(View.INVISIBLE, half.getChildAt(1).getVisibility());
        // Passing the half row as convertView makes the adapter reuse it for the full row; its
        // right tile must come back VISIBLE rather than keep the INVISIBLE state.
        ViewGroup full = (ViewGroup) results.getView(last - 1, half, activity.resultList);
        assertEquals(View.VISIBLE, full.getChildAt(1).getVisibility());
    }

    /**
     * Builds a suggestion of the given type and title locally, with no server round trip.
     */
    private static SearchItem suggestion(String type, String title) {
        SearchItem item = new SearchItem(RuntimeEnvironment.getApplication());
        item.setType(type);
        item.title = title;
        return item;
    }

    @Test
    public void popupRowsFollowEachNewSuggestionSet() {
        ListView list = (ListView) activity.suggestPopup.getContentView().findViewById(ResourceIds.listviews);
        // The best match has no rating: its row still shows, after it the ringtone topic.
        SearchItem notes = suggestion("normal", "Notes");
        SearchItem songs = suggestion("musics", "Songs");
        // Calls updateResults directly with no keywords and two items. Every row is rendered with
        // getView so a binding failure surfaces here, and songs must still be the second item.
        activity.suggestPopup.updateResults(new ArrayList<String>(), new ArrayList<SearchItem>(Arrays.asList(notes, songs)),
                activity, activity.searchMask);
        SearchAdapter rows = popupRows();
        assertEquals(2, rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            rows.getView(i, null, list);
        }
        assertEquals(songs, rows.getItem(1));

        // The next set, with neither a best match nor a ringtone topic, shows only its own rows.
        SearchItem paint = suggestion("app", "Paint");
        SearchItem maps = suggestion("topic", "Maps");
        // The second set passes one keyword, "chess", and two items. The expected order puts the
        // keyword between the app and the topic item, and nothing from the first set remains.
        activity.suggestPopup.updateResults(new ArrayList<String>(Arrays.asList("chess")),
                new ArrayList<SearchItem>(Arrays.asList(paint, maps)), activity, activity.searchMask);
        rows = popupRows();
        ArrayList<Object> shown = new ArrayList<Object>();
        for (int i = 0; i < rows.getCount(); i++) {
            rows.getView(i, null, list);
            shown.add(rows.getItem(i));
        }
        assertEquals(Arrays.asList(paint, "chess", maps), shown);
    }

    @Test
    public void withoutAHintExtraTheHintIsTodaysHotWord() {
        // AppPaths is initialized before the screen is built without a hint extra; any one of the
        // four hot words is accepted as the hint.
        AppPaths.initialize("search-test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity_VS.class);
        SearchActivity_VS plain = Robolectric.buildActivity(SearchActivity_VS.class, intent).setup().get();
        String hint = plain.searchInput.getHint().toString();
        assertTrue(hint, Arrays.asList("music", "camera", "puzzle", "wallpaper").contains(hint));
    }

    @Test
    public void searchThatFindsNothingShowsNoRows() throws Exception {
        // A keyword that matches nothing still installs an adapter, so results() returns, and that
        // adapter must hold zero rows.
        submit("zzzz");
        assertEquals(0, results().getCount());
    }

    @Test
    public void failedSearchShowsTheErrorAndHidesTheLoadingView() throws Exception {
        // The popular words load is allowed to finish before the server stops, so only the search
        // request fails.
        ListView popular = activity.findViewById(ResourceIds.popularGirdView);
        waitFor("popular words", () -> popular.getAdapter() != null);
        int port = server.port();
        server.stop();
        // Routing HTTP through the stopped server's port makes the search request fail to connect.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            submit("chess");
            View error = activity.findViewById(ResourceIds.errorPageContainer);
            waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(ResourceIds.loadingContainer).getVisibility());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void historyIsSavedShownAndDeleted() throws Exception {
        // Each submit waits for its results, so both keywords are recorded in order before the
        // screen is left.
        submit("chess");
        results();
        submit("notes");
        results();
        // Leaving the screen writes the history to data.s; the next screen shows it.
        activity.findViewById(ResourceIds.appgame_detail_back).performClick();
        activity.findViewById(ResourceIds.appgame_detail_back).performClick();
        controller.pause().stop().destroy();
        assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("data.s").isFile());

        controller = open();
        activity = controller.get();
        // 300 ms of looper time lets the new screen show its history popup. The newest keyword
        // comes first: notes, then chess.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.suggestPopup.isShowing());
        SearchAdapter rows = popupRows();
        assertEquals(2, rows.getCount());
        assertEquals("notes", rows.getItem(0));
        assertEquals("chess", rows.getItem(1));

        // The trash icon deletes one keyword.
        ListView list = (ListView) activity.suggestPopup.getContentView().findViewById(ResourceIds.listviews);
        View delete = rows.getView(0, null, list).findViewById(ResourceIds.search_auto_item_delete);
        assertShown(delete);
        // The same adapter instance reflects the deletion at once, without being fetched again.
        delete.performClick();
        assertEquals(1, rows.getCount());
        assertEquals("chess", rows.getItem(0));

        // Picking a history keyword searches it.
        rows.getView(0, null, list).performClick();
        assertEquals("com.example.chess", ((SearchResultData) results().getItem(1)).objid);

        // The empty view under the history clears all of it, which leaving the screen saves.
        View clearAll = activity.suggestPopup.getContentView().findViewById(ResourceIds.clan_all);
        assertShown(clearAll);
        // The clear is checked only after destroy, since leaving the screen is what saves it; load
        // then reads back an empty history through the shared manager.
        clearAll.performClick();
        controller.pause().stop().destroy();
        assertTrue(SearchSuggestManager.getInstance(activity).load(activity).isEmpty());
    }
}
