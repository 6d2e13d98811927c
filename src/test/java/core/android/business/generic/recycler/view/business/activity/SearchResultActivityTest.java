/*
 * Opens the per-type search result screen for a keyword and checks how many results it lists, with
 * a MarketServer running for each test. open builds the activity with the keyWord and searchType
 * extras. It then waits until a RecyclerView somewhere under the decor view has a non-empty
 * adapter. Finally it measures and lays out that list so its rows exist as children for texts to
 * read. The app test expects the three puzzle games by name, and the wallpaper test expects six
 * items.
 */
package core.android.business.generic.recycler.view.business.activity;

import static core.android.business.generic.recycler.view.business.activity.CatalogueScreensTest.texts;
import static core.android.business.generic.recycler.view.business.activity.SearchScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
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

/** The whole result list of one type for a keyword (the search result section headers). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultActivityTest {
    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A depth-first walk in child order that returns the first RecyclerView found, including the
     * view itself, or null when the tree holds none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView open(String keyword, String type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("keyWord", keyword).putExtra("searchType", type);
        Activity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The tree is walked again on each poll because the list may appear after setup returns.
        // An adapter with zero items still counts as not loaded.
        waitFor("results", () -> find(root) != null && find(root).getAdapter() != null
                && find(root).getAdapter().getItemCount() > 0);
        RecyclerView list = find(root);
        // An exact layout 4000 px tall gives room for the rows to be bound, so texts can collect
        // names from all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void appResultsListEveryMatchingApp() throws Exception {
        RecyclerView list = open("puzzle", "app");
        // The Puzzle category holds three games.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<String>();
        // texts fills shown from the list's views. Because the checks use contains, the order of
        // names and any extra texts do not matter.
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Chess Master"));
        assertTrue(shown.toString(), shown.contains("Sudoku Daily"));
        assertTrue(shown.toString(), shown.contains("Block Drop"));
    }

    @Test
    public void wallpaperResultsListEveryWallpaper() throws Exception {
        assertEquals(6, open("wallpaper", "wallpaper").getAdapter().getItemCount());
    }
}
