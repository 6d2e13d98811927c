/*
 * Mirrors a WebView's load progress on the fragment's progress bar, showing the bar on each update
 * and hiding it once progress reaches the bar's maximum.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final WebViewActivity.WebViewFragment fragment;

    ProgressChromeClient(WebViewActivity.WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (this.fragment.progressBar.getVisibility() != View.VISIBLE)
            this.fragment.progressBar.setVisibility(View.VISIBLE);
        this.fragment.progressBar.setProgress(progress);
        // With a max of 100, progress 100 hides the bar; a later update, such as a new page at 10,
        // shows it again.
        if (this.fragment.progressBar.getProgress() == this.fragment.progressBar.getMax()) {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
