/*
 * Opens the web view screen with an address that has no scheme and checks its behaviour through
 * the shadow WebView. It verifies the loaded URL and how the chrome client's progress reports
 * drive the progress bar. It also checks that the download listener hands the file to
 * DownloadManager, and that Back steps back in history while it can and closes the screen
 * otherwise.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import core.android.business.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @Test
    public void loadsThePageShowsProgressStepsBackAndHandsDownloadsOn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("web", "forum.example/topic/7");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(ResourceIds.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://forum.example/topic/7", shadow.getLastLoadedUrl());

        ProgressBar progress = (ProgressBar) activity.findViewById(ResourceIds.progressbar);
        // At 40 the bar is shown holding that value; at 100 it is hidden as GONE rather than
        // INVISIBLE.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // The listener must enqueue exactly one DownloadManager request, for the file's URL; the
        // other arguments are ordinary download header values.
        shadow.getDownloadListener().onDownloadStart("http://forum.example/files/tool.apk", "UA",
                "attachment; filename=tool.apk", "application/vnd.android.package-archive", 2048);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://forum.example/files/tool.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());

        // With history available, Back calls goBack once and keeps the screen open; with none, the
        // same key finishes the activity.
        shadow.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadow.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
