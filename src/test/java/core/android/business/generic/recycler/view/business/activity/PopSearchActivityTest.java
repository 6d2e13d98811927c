/*
 * Checks the popular searches screen through a failed load, a retry and a tap into an app detail.
 * The HTTP proxy system properties are pointed at the port of a server that was just stopped, so
 * the first load fails and the error view shows. A fresh server is then started, and a tap on the
 * error view loads again. The grid is measured and laid out by hand so that its rows exist as
 * children that can be read and clicked. The proxy properties are cleared in finally so that later
 * tests are not routed to the dead port.
 */
package core.android.business.generic.recycler.view.business.activity;

import static core.android.business.generic.recycler.view.business.activity.SearchScreenTest.nextStarted;
import static core.android.business.generic.recycler.view.business.activity.SearchScreenTest.waitFor;
import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.ResourceIds;

import market.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The popular searches screen (SearchActivity_VS's "more") against the stand-in market server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopSearchActivityTest {

    /**
     * Once loaded, the content container holds the grid as its first child. Until then it has no
     * children and this returns null, which waitFor polls on.
     */
    private static RecyclerView grid(PopSearchActivity activity) {
        ViewGroup content = activity.findViewById(ResourceIds.content_sl);
        return content.getChildCount() == 0 ? null : (RecyclerView) content.getChildAt(0);
    }

    @Test
    public void hotAppsAndGamesOpenTheirDetailAfterARetry() throws Exception {
        // First with the server down: the error view shows, and a tap on it loads again.
        MarketServer down = MarketServer.start();
        // Taking a server's port and then stopping it leaves a port that refuses connections.
        // Using it as the HTTP proxy makes requests that follow these properties fail.
        int deadPort = down.port();
        down.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(deadPort));
        PopSearchActivity activity = Robolectric.buildActivity(PopSearchActivity.class).setup().get();
        View error = activity.findViewById(ResourceIds.errorPageContainer);
        waitFor("error view", () -> error.getVisibility() == View.VISIBLE);

        // A running server is needed before the retry tap, or the second load would fail as well.
        MarketServer server = MarketServer.start();
        try {
            assertShown(error);
            error.performClick();
            waitFor("hot words", () -> grid(activity) != null);
            RecyclerView grid = grid(activity);
            // An exact 480 by 2000 measure and layout gives room for all eight rows to be bound as
            // children, so getChildAt reaches every index used below.
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 480, 2000);
            assertEquals(View.GONE, error.getVisibility());
            // An "app" section of three, then a "game" section of three, each under its title.
            assertEquals(8, grid.getAdapter().getItemCount());
            TextView appTitle = (TextView) grid.getChildAt(0).findViewById(ResourceIds.popsearch_txt);
            assertEquals("Apps", appTitle.getText().toString());
            TextView gameTitle = (TextView) grid.getChildAt(4).findViewById(ResourceIds.popsearch_txt);
            assertEquals("Games", gameTitle.getText().toString());
            TextView firstApp = (TextView) grid.getChildAt(1).findViewById(ResourceIds.item_appname);
            assertEquals("notes", firstApp.getText().toString());

            // Child 5 is the first game row. Its intent must carry its object id and an
            // extra_vsfullfrom value that starts with A7|B15; startsWith allows anything appended
            // after that prefix.
            grid.getChildAt(5).performClick();
            Intent detail = nextStarted();
            assertEquals(AppGameDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("com.example.chess", detail.getStringExtra("extra_objid"));
            assertTrue(detail.getStringExtra("extra_vsfullfrom").startsWith("A7|B15"));
        } finally {
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
