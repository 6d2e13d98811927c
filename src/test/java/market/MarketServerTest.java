/*
 * Fetches list and search responses from MarketServer at the URLs in ApiUrls, using
 * HttpURLConnection. It parses them with a VSListData built for a given item class and checks the
 * fields the list screens read. The rank test also checks paging: page 1 reports more to load,
 * page 2 starts at row 6 and reports none, and copy merges page 2 into page 1. A server is started
 * before each test and stopped after it.
 */
package market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import core.android.business.search.SearchResultData;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Answers of the stand-in market server, fetched at the app's own URLs (through the proxy
 * settings MarketServer.start sets) and parsed by VSListData and JsonMapper as the list screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketServerTest {

    private MarketServer server;

    @Before
    public void start() throws IOException {
        server = MarketServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails here, before the body is read.
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The Builder is used raw so that any item class, SearchResultData included, can be set. The
     * result is typed as a list of VSCommonItem, which the search test casts back.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static VSListData<VSCommonItem> parse(String body, Class<?> itemClass) {
        VSListData data = new VSListData.Builder().setItemClass(itemClass).build();
        data.parse(body);
        return data;
    }

    @Test
    public void rankPagesParseAndPageTwoFollowsPageOne() throws IOException {
        // "&page=1" is appended, so rankListAppUrl already carries a query string.
        VSListData<VSCommonItem> first = parse(get(ApiUrls.rankListAppUrl + "&page=1"), VSCommonItem.class);

        assertEquals(5, first.list.size());
        VSCommonItem top = first.list.get(0);
        assertEquals("com.example.chat", top.objid);
        assertEquals("Chat Circle", top.title);
        assertEquals(210, top.version_code);
        assertEquals(2005, top.css);
        assertEquals(11, top.badge_css);
        assertEquals(105, top.jump_css);
        assertEquals("http://files.example/apk/com.example.chat.apk", top.download_url);
        assertEquals(1, first.page.page);
        assertTrue(first.hasMoreToLoad());

        VSListData<VSCommonItem> second = parse(get(ApiUrls.rankListAppUrl + "&page=2"), VSCommonItem.class);
        assertEquals(2, second.page.page);
        // row_start 6 follows the five items of page 1.
        assertEquals(6, second.page.row_start);
        assertEquals(1, second.list.size());
        assertEquals("com.example.calc", second.list.get(0).objid);
        assertFalse(second.hasMoreToLoad());

        // After copy, first holds 5 + 1 = 6 items and reports page 2. Its hasMoreToLoad now
        // matches page 2's.
        first.copy(second);
        assertEquals(6, first.getListItemCount());
        assertEquals(2, first.getCurrentPage());
        assertFalse(first.hasMoreToLoad());
    }

    @Test
    public void appSearchParsesIntoSearchResults() throws IOException {
        // The keyword is appended directly to appKeywordSearchUrl. Passing SearchResultData.class
        // makes parse build items of that subclass.
        VSListData<VSCommonItem> data = parse(get(ApiUrls.appKeywordSearchUrl + "sudoku&page=1"),
                SearchResultData.class);

        assertEquals(1, data.list.size());
        SearchResultData hit = (SearchResultData) data.list.get(0);
        assertEquals("com.example.sudoku", hit.objid);
        assertEquals("Sudoku Daily", hit.title);
        assertEquals("apps", hit.category);
        assertEquals(3, hit.version_code);
        assertEquals("normal", hit.extra_value);
    }
}
